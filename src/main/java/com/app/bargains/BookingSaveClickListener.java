/*
 * When the booking form validates, saves the current product for the user and confirms it;
 * otherwise shows the form's validation error.
 */
package com.app.bargains;

import android.view.View;

class BookingSaveClickListener implements View.OnClickListener {
    final _UserInfoForBooking booking;
    BookingSaveClickListener(_UserInfoForBooking act) {
        this.booking=act;
    }

    @Override
    public void onClick(View v) {

        if (booking.validateForm()){


            // save product

             String formdata="SERVICENAME|SaveCoupons|ISACTIVE|0|AMOUNTBUSINESSRECEIVED|0|HASBUSINESSRECEIVED|0|DATEUSERPAID|2006-02-02 00:00:00|HASUSERPAID|0|ISREACHED|0|CANCELLATIONREASON|0|WHOCANCELLED|0|ISCANCELLED|0|DATEBUSINESSRECEIVED|2006-02-02 00:00:00|BID|"+booking.businessId+"|UID|"+booking.session.getImei()+"|PRICE|1|PDESC|1|PNAME|1|PIMAGE|1|ISDELIVERY|1|DISCOUNT|1|AMOUNTUSERPAID|1|CODE|1|ISONTHEWAY|0|PID|"+booking.productId+"|CREATEDBY|"+booking.session.getImei();
            // formdata alternates field names and values separated by '|'; the business ID,
            // product ID and IMEI are its only variable values, so a '|' inside any of them would
            // shift every later pair.
            booking.session.submitRequest("SaveCoupons", formdata, "_UserInfoForBooking", booking);
            // The success message is shown without checking any result of submitRequest.
            booking.showAlertDialog("Success","This product has been succesfully saved." +
                                " To view it please to your side menu and select 'Saved'. " +
                                "Thank You",3);


        }else{
            booking.showAlertDialog(booking.alertTitle,booking.errorMessage,1);
        }

    }
}
