package com.app.bargains.stub;

/** Endpoints of the stand-in server (see StandInServer) for this group of screens. */
final class TravelEndpoints {

    private TravelEndpoints() {}

    static void install(StandInServer server) {
        // The travel screen only calls /GetCategories (CategoryEndpoints); its destinations,
        // regions and hotels are the subtree of ParentID 9925 in stubs/data/categories.txt.
        // The insurance, medical and airlines screens make no requests.
    }
}
