package com.app.bargains.stub;

/** Endpoints of the stand-in server (see StandInServer) for this group of screens. */
final class CategoryEndpoints {

    private CategoryEndpoints() {}

    static void install(StandInServer server) {
    }
}
