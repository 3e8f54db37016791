package com.app.bargains.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the stand-in server (see StandInServer) for the category screens: /GetCategories,
 * asked by the dropdowns (Bargains_Step2_Dropdowns), the tiers (Bargains_Step2_Tiers) and the travel
 * form (Bargains_Step2_Dropdowns_Travel).
 */
final class CategoryEndpoints {

    private CategoryEndpoints() {}

    static void install(StandInServer server) {
        // The children of the posted ParentID in stubs/data/categories.txt (id|parentId|name), as
        // "CATID:id,id:CATNAME:name,name"; nothing for a leaf.
        server.on("/GetCategories", form -> {
            String parentId = form.getOrDefault("ParentID", "0");
            List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String[] node : StandInServer.data("categories.txt")) {
                if (node[1].equals(parentId)) {
                    ids.add(node[0]);
                    names.add(node[2]);
                }
            }
            if (ids.isEmpty()) {
                return "";
            }
            return "CATID:" + String.join(",", ids) + ":CATNAME:" + String.join(",", names);
        });
    }
}
