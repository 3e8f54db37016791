package com.app.bargains.stub;

/**
 * Endpoints of the stand-in server (see StandInServer) for the payment screens. /AddPayments with
 * Code=PENDING opens a pending payment; with an M-PESA code it is the purchase check, paid only
 * when a test has put that code in server.paidCodes, and only once: a paid code is spent by its
 * first use. /GetBusinessInfo answers the payee of
 * stubs/data/business.txt.
 */
final class PaymentEndpoints {

    private PaymentEndpoints() {}

    static void install(StandInServer server) {
        server.on("/AddPayments", form -> {
            String code = form.get("Code");
            if (!"PENDING".equals(code) && !server.paidCodes.remove(code)) {
                return StandInServer.pairs("STATUS", "091", "ERRORMESSAGE", "No payment with the code " + code + " has been received");
            }
            return StandInServer.pairs("STATUS", "000", "MESSAGE", "PENDING".equals(code) ? "Payment pending" : "Payment received");
        });
        server.on("/GetBusinessInfo", form -> {
            for (String[] row : StandInServer.data("business.txt")) {
                if (row[0].equals(form.get("BusinessID"))) {
                    return StandInServer.pairs("STATUS", "000", "PAYBILLNUMBER", row[1], "TILLNUMBER", row[2], "ACCOUNTNUMBER", row[3]);
                }
            }
            return StandInServer.pairs("STATUS", "091", "ERRORMESSAGE", "This business does not take payments yet");
        });
    }
}
