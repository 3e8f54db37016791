package com.app.bargains.stub;

/** Endpoints of the stand-in server (see StandInServer) for this group of screens. */
final class ProductEndpoints {

    private ProductEndpoints() {}

    static void install(StandInServer server) {
    }
}
