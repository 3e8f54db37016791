package com.app.bargains.stub;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Endpoints of the stand-in server (see StandInServer) for the start and home screens: /getURL.php
 * (_Main, _About), /GETURL (Splash, and the code, booking and user-info screens once a number is
 * verified) and /getAds (Splash's ads, from stubs/data/ads.txt).
 */
final class HomeEndpoints {

    private HomeEndpoints() {}

    static void install(StandInServer server) {
        // Both URL services answer with this server's own address, which the app keeps as BBURL.
        server.on("/getURL.php", form -> StandInServer.pairs("STATUS", "000", "URL", server.baseUrl()));
        // The start settings: the same address plus the KEY|value lines of config.txt.
        server.on("/GETURL", form -> {
            StringBuilder reply = new StringBuilder(StandInServer.pairs("STATUS", "000", "URL", server.baseUrl()));
            for (String[] row : StandInServer.data("config.txt")) {
                reply.append('|').append(row[0]).append('|').append(row[1]);
            }
            return reply.toString();
        });
        // Every ad of ads.txt as "!"-separated parallel lists, each image a Base64 PNG.
        server.on("/getAds", form -> {
            List<String> pid = new ArrayList<>(), name = new ArrayList<>(), image = new ArrayList<>(),
                    type = new ArrayList<>(), active = new ArrayList<>();
            for (String[] ad : StandInServer.data("ads.txt")) {
                pid.add(ad[0]);
                name.add(ad[1]);
                image.add(Base64.getEncoder().encodeToString(
                        Files.readAllBytes(Paths.get(StandInServer.dataDir(), ad[2]))));
                type.add(ad[3]);
                active.add(ad[4]);
            }
            return StandInServer.pairs("STATUS", "000", "PID", String.join("!", pid), "NAME", String.join("!", name),
                    "IMAGE", String.join("!", image), "TYPE", String.join("!", type), "ACTIVE", String.join("!", active));
        });
    }
}
