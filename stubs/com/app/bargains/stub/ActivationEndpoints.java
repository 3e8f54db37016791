package com.app.bargains.stub;

import static com.app.bargains.stub.StandInServer.pairs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Endpoints of the stand-in server (see StandInServer) for the code screens and the nearest shop:
 * /SMSVrf (the Kachumbari purchase check), /CalculateNearestShop (from stubs/data/shops.txt) and
 * /Track (the calls and mails the app reports).
 */
final class ActivationEndpoints {

    /** Paid codes already spent: each one opens the category once. */
    static final Set<String> usedCodes = Collections.synchronizedSet(new HashSet<String>());
    /** Tracked calls and mails, as "BID|TYPE". */
    static final List<String> tracked = Collections.synchronizedList(new ArrayList<String>());

    private ActivationEndpoints() {}

    static void install(StandInServer server) {
        server.onReset(() -> {
            usedCodes.clear();
            tracked.clear();
        });

        // Unpaid unless a test's own call put the code in server.paidCodes; a code works once.
        server.on("/SMSVrf", form -> {
            String code = form.getOrDefault("Code", "").trim();
            if (usedCodes.contains(code)) {
                return pairs("STATUS", "091", "ERROR", "Code already used");
            }
            if (!server.paidCodes.contains(code)) {
                return pairs("STATUS", "091", "ERROR", "No payment was found for this code");
            }
            usedCodes.add(code);
            return pairs("STATUS", "000");
        });

        // The shop closest to GPS ("Latitude:<lat>:Longitude:<lon>").
        server.on("/CalculateNearestShop", form -> {
            String[] gps = form.getOrDefault("GPS", "").split(":");
            double lat = Double.parseDouble(gps[1]);
            double lon = Double.parseDouble(gps[3]);
            String[] nearest = null;
            double best = Double.MAX_VALUE;
            for (String[] shop : StandInServer.data("shops.txt")) {
                double dLat = Double.parseDouble(shop[2]) - lat;
                double dLon = (Double.parseDouble(shop[3]) - lon) * Math.cos(Math.toRadians(lat));
                double distance = dLat * dLat + dLon * dLon;
                if (distance < best) {
                    best = distance;
                    nearest = shop;
                }
            }
            return pairs("STATUS", "000", "SHOPNAME", nearest[1], "CONTACTNAME", nearest[4],
                    "PHONE", nearest[5], "EMAIL", nearest[6],
                    "GPSLOCATION", "Latitude:" + nearest[2] + ":Longitude:" + nearest[3]);
        });

        // Answers without "000", which the app would read as a (blank) ad to store.
        server.on("/Track", form -> {
            String entry = form.get("BID") + "|" + form.get("TYPE");
            tracked.add(entry);
            return pairs("STATUS", "001", "TRACKED", String.valueOf(Collections.frequency(tracked, entry)));
        });
    }
}
