package com.app.bargains.stub;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the stand-in server (see StandInServer) for the products, sellers and product
 * detail screens, computed from stubs/data/products.txt and stubs/data/shops.txt.
 */
final class ProductEndpoints {

    private ProductEndpoints() {}

    // columns of products.txt
    static final int TIER = 0, PID = 1, NAME = 2, DESC = 3, FEATURES = 4, PRICE = 5, SELLERS = 6,
            IMAGE1 = 7, IMAGE2 = 8, IMAGE3 = 9, DELIVERY = 10, CANBUY = 11, ACTIVE = 12;

    static void install(StandInServer server) {
        // One row per request. Rows are the tier's products with all their sellers, or, when Group
        // is "0", one row per product and seller. RowID "0" answers the first row together with
        // the keys of all rows (PRODUCTID) and the price of every offer (PRICE2); any other RowID
        // is a key of that list. An inactive product is answered with SKIP.
        server.on("/GetCustomersProducts4", form -> {
            boolean grouped = !"0".equals(form.get("Group"));
            List<String[]> rows = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            List<String> prices = new ArrayList<>();
            for (String[] p : StandInServer.data("products.txt")) {
                if (!p[TIER].equals(form.get("TierID"))) {
                    continue;
                }
                for (String seller : p[SELLERS].split(",")) {
                    prices.add(p[PRICE]);
                    if (!grouped) {
                        rows.add(new String[] {p[PID] + "-" + seller, seller});
                    }
                }
                if (grouped) {
                    rows.add(new String[] {p[PID], p[SELLERS]});
                }
            }
            for (String[] row : rows) {
                keys.add(row[0]);
            }
            String rowId = form.getOrDefault("RowID", "0");
            int index = rowId.equals("0") ? 0 : keys.indexOf(rowId);
            if (rows.isEmpty() || index < 0) {
                return StandInServer.pairs("STATUS", "091", "MESSAGE", "No products found");
            }
            String[] product = product(rows.get(index)[0].split("-")[0]);
            if (product[ACTIVE].equals("0")) {
                return StandInServer.pairs("STATUS", "000", "METHOD", "SKIP");
            }
            return StandInServer.pairs("STATUS", "000", "METHOD", "ADD",
                    "IMAGE", image(product[IMAGE1]),
                    "NAME", xml(product[NAME]),
                    "DESCRIPTION", xml(product[DESC]),
                    "PRODUCTID", index == 0 ? String.join("!", keys) : rowId,
                    "PRODUCTID2", product[PID],
                    "BUSINESSID", rows.get(index)[1].replace(",", "!"),
                    "BUSINESSID2", rows.get(index)[1],
                    "FEATURE", xml(product[FEATURES]),
                    "PRICE", product[PRICE],
                    "PRICE2", String.join("!", prices));
        });

        // The product's seller at the posted Position, counting from the one nearest to GPS
        // ("Latitude:<lat>:Longitude:<lng>"), with the product's other details and images.
        server.on("/GetProductInfo4", form -> {
            String[] product = product(form.getOrDefault("ProductID", ""));
            if (product == null) {
                return StandInServer.pairs("STATUS", "091", "MESSAGE", "No such product");
            }
            String[] gps = form.getOrDefault("GPS", "").split(":");
            double lat = gps.length > 3 ? Double.parseDouble(gps[1]) : -1.296223;
            double lng = gps.length > 3 ? Double.parseDouble(gps[3]) : 36.826797;
            List<String[]> sellers = new ArrayList<>();
            for (String id : product[SELLERS].split(",")) {
                sellers.add(shop(id));
            }
            sellers.sort(Comparator.comparingDouble(s ->
                    Math.hypot(Double.parseDouble(s[2]) - lat, Double.parseDouble(s[3]) - lng)));
            int position = Integer.parseInt(form.getOrDefault("Position", "0"));
            if (position < 0 || position >= sellers.size()) {
                return StandInServer.pairs("STATUS", "091", "MESSAGE", "No such seller");
            }
            return StandInServer.pairs("STATUS", "000",
                    "SHOPNAME", sellers.get(position)[1],
                    "CANBUY", product[CANBUY],
                    "DELIVERY", product[DELIVERY],
                    "DESCRIPTION", xml(product[DESC]),
                    "FEATURES", xml(product[FEATURES]),
                    "PRODUCTNAME", xml(product[NAME]),
                    "IMAGE2", image(product[IMAGE2]),
                    "IMAGE3", image(product[IMAGE3]));
        });
    }

    static String[] product(String pid) {
        for (String[] p : StandInServer.data("products.txt")) {
            if (p[PID].equals(pid)) {
                return p;
            }
        }
        return null;
    }

    static String[] shop(String id) {
        for (String[] s : StandInServer.data("shops.txt")) {
            if (s[0].equals(id)) {
                return s;
            }
        }
        throw new IllegalStateException("no shop " + id);
    }

    /** The Base64 of a PNG in stubs/data, or "No Image". */
    static String image(String file) throws Exception {
        if (file.equals("No Image")) {
            return file;
        }
        return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(StandInServer.dataDir(), file)));
    }

    /** Escapes a value for the XML reply, as a web service does. */
    static String xml(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
