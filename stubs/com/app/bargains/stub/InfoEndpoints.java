package com.app.bargains.stub;

/** Endpoints of the stand-in server (see StandInServer) for this group of screens. */
final class InfoEndpoints {

    private InfoEndpoints() {}

    static void install(StandInServer server) {
        // The info screens call only /getURL.php (the about screen) and /GETURL (BBDCONTACTS for the
        // contact screen), both answered by HomeEndpoints.
    }
}
