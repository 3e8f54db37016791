package com.app.bargains.stub;

/** Endpoints of the stand-in server (see StandInServer) for this group of screens. */
final class HomeEndpoints {

    private HomeEndpoints() {}

    static void install(StandInServer server) {
        // Both URL services answer with this server's own address, which the app keeps as BBURL.
        server.on("/getURL.php", form -> StandInServer.pairs("STATUS", "000", "URL", server.baseUrl()));
    }
}
