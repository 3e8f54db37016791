package com.app.bargains.stub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Endpoints of the stand-in server (see StandInServer) for the user's coupons: the coupons of
 * stubs/data/coupons.txt, those the app saved, less those it cancelled. The product details come
 * from products.txt (ProductEndpoints).
 */
final class CouponEndpoints {

    private CouponEndpoints() {}

    /** "uid|productId" of the coupons the app saved (newest last) and cancelled. */
    static final List<String> saved = new ArrayList<>();
    static final Set<String> cancelled = new HashSet<>();

    static void install(StandInServer server) {
        server.onReset(() -> {
            synchronized (saved) {
                saved.clear();
                cancelled.clear();
            }
        });

        // Posted by the product and booking screens' "save"; the product must exist.
        server.on("/SaveCoupons", form -> {
            String pid = form.getOrDefault("PID", "");
            if (ProductEndpoints.product(pid) == null) {
                return StandInServer.pairs("STATUS", "091", "MESSAGE", "No such product");
            }
            String key = form.getOrDefault("UID", "") + "|" + pid;
            synchronized (saved) {
                saved.remove(key);
                saved.add(key);
                cancelled.remove(key);
            }
            return StandInServer.pairs("STATUS", "000", "MESSAGE", "Coupon saved");
        });

        // One coupon per reply: the user's newest saved one, else the first of coupons.txt.
        server.on("/GetCouponInfo", form -> {
            String uid = form.getOrDefault("UID", "");
            for (String key : held()) {
                if (key.startsWith(uid + "|")) {
                    String[] p = ProductEndpoints.product(key.substring(uid.length() + 1));
                    return StandInServer.pairs("STATUS", "000", "PID", p[ProductEndpoints.PID],
                            "PIMAGE", ProductEndpoints.image(p[ProductEndpoints.IMAGE1]),
                            "PNAME", ProductEndpoints.xml(p[ProductEndpoints.NAME]),
                            "PDESC", ProductEndpoints.xml(p[ProductEndpoints.DESC]),
                            "PRICE", p[ProductEndpoints.PRICE]);
                }
            }
            return StandInServer.pairs("STATUS", "091", "MESSAGE", "No coupons found");
        });

        // Marks the user's coupon cancelled (IsCancelled 1); it is then no longer listed.
        server.on("/UpdateCouponInfo", form -> {
            String key = form.getOrDefault("UID", "") + "|" + form.getOrDefault("PID", "");
            if (!"1".equals(form.get("IsCancelled")) || !held().contains(key)) {
                return StandInServer.pairs("STATUS", "091", "MESSAGE", "No such coupon");
            }
            synchronized (saved) {
                cancelled.add(key);
            }
            return StandInServer.pairs("STATUS", "000", "MESSAGE", "Coupon cancelled");
        });
    }

    /** Every held coupon as "uid|productId": the saved ones newest first, then coupons.txt. */
    static List<String> held() {
        List<String> held = new ArrayList<>();
        synchronized (saved) {
            for (int i = saved.size() - 1; i >= 0; i--) {
                held.add(saved.get(i));
            }
            for (String[] row : StandInServer.data("coupons.txt")) {
                held.add(row[0] + "|" + row[1]);
            }
            held.removeAll(cancelled);
        }
        return held;
    }
}
