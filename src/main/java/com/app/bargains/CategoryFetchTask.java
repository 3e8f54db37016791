/*
 * Loads one level of a category dropdown from the server and applies it to the owning
 * Bargains_Step2_Dropdowns screen. execute shows a progress dialog. fetchCategories then posts the
 * current parentId on a worker thread. Back on the UI thread, handleResponse reduces the reply to
 * its text, splits it into ids and names, and fills the lists and spinner of the level that
 * owner.activeSpinner names. The owner's pendingFlag is left saying whether Continue may go on to
 * the product list, which DropdownsContinueClickListener reads.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CategoryFetchTask extends AsyncTask {
    /**
     * Stays null unless fetchCategories catches an exception. When it is non-null, handleResponse
     * shows it in an alert and parses nothing.
     */
    private String errorMessage = null;
    String statusText = "";
    final Bargains_Step2_Dropdowns owner;
    /**
     * Shown in onPreExecute and dismissed at the start of both handleResponse paths.
     */
    public ProgressDialog pdia;
    private Context context;

    public CategoryFetchTask(Bargains_Step2_Dropdowns owner, Context cntx) {
        this.owner = owner;
        this.context = cntx;
        // The dialog is created when the task is constructed, so the task has to be built on the
        // UI thread.
        this.pdia = new ProgressDialog(cntx);
        this.pdia.setMessage("Connecting..");
        this.pdia.setIndeterminateDrawable(owner.getResources().getDrawable(R.drawable.progress));
        // Back can close the dialog but a touch outside it cannot. No cancel listener is attached,
        // so closing it does not stop the request.
        this.pdia.setCancelable(true);
        this.pdia.setCanceledOnTouchOutside(false);
    }

    protected void onPreExecute() {
        this.pdia.show();
        super.onPreExecute();
    }

    /**
     * Runs on a worker thread. The params are not read; fetchCategories builds the request from
     * owner fields.
     */
    protected Object doInBackground(Object[] objects) {
        return fetchCategories((String[]) objects);
    }

    /**
     * AsyncTask calls this on the UI thread with doInBackground's result, so handleResponse may
     * change views.
     */
    protected void onPostExecute(Object object) {
        handleResponse((String) object);
    }

    /**
     * Posts ParentID and IMEI as form fields to bbUrl + "/GetCategories", so bbUrl has to
     * hold a base URL. Returns "" or whatever was read before a failure. Failures are recorded in
     * errorMessage.
     */
    protected String fetchCategories(String... param) {
        String GET_ALL_CATSURL = this.owner.bbUrl + "/GetCategories";
        this.owner.logDebug("url -" + GET_ALL_CATSURL);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(GET_ALL_CATSURL);
        List nameValuePairs = new ArrayList();
        try {
            // parentId names the category whose children are wanted. The level select listeners
            // set it from the chosen item.
            nameValuePairs.add(new BasicNameValuePair("ParentID", this.owner.parentId));
            nameValuePairs.add(new BasicNameValuePair("IMEI", this.owner.session.getImei()));
        } catch (Exception e) {
            this.errorMessage = e.getMessage();
            cancel(true);
        }
        String result = "";
        try {
            // UrlEncodedFormEntity sends the pairs as a form-urlencoded body, in ISO-8859-1 by
            // default.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The body is read whatever the HTTP status is, so a server error page comes back as
            // the result. It is decoded with the platform default charset, which is UTF-8 on
            // Android.
            InputStream content = httpClient.execute(httpPost).getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(content));
            String line;
            // Lines are joined without separators
            while ((line = reader.readLine()) != null) {
                result = result + line;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            this.errorMessage = e2.getMessage();
        }
        return result;
    }

    /**
     * Runs on the UI thread. Any exception thrown after the error check is caught and dropped at
     * the end, so views stay as far as the code got.
     */
    protected void handleResponse(String resultant) {
        try {
            if (this.errorMessage != null) {
                this.pdia.dismiss();
                // The error text replaces the response, and the return skips parsing while leaving
                // pendingFlag as it was.
                resultant = this.errorMessage;
                new AlertDialog.Builder(this.context).setTitle("Alert").setMessage(resultant).setPositiveButton("Ok", new AlertDismissListener(this)).create().show();
                return;
            }
            this.pdia.dismiss();
            // Take the text content of the XML response; if it does not parse, keep the text as it is
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser xPP = factory.newPullParser();
                xPP.setInput(new StringReader(resultant));
                // The last text event wins, so a body wrapped in one element yields its inner text.
                for (int eventType = xPP.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xPP.next()) {
                    if (eventType == XmlPullParser.TEXT) {
                        resultant = xPP.getText();
                    }
                }
            } catch (Exception e) {
            }
            // getText can return null, so this keeps the length check and logging below from
            // throwing.
            if (resultant == null) {
                resultant = "";
            }
            this.owner.logDebug("result -" + resultant);
            // An empty result, or text that still holds an XML declaration after extraction,
            // counts as no subcategories for the chosen item.
            if (resultant.length() < 1 || resultant.contains("xml version")) {
                // activeSpinner is the level being filled, so that level's spinner and every one
                // below it are hidden. Levels 1 and 2 hide the same set: spinnerTwo through
                // spinnerFive and the search box.
                if (this.owner.activeSpinner == 1) {
                    this.owner.spinnerTwo.setVisibility(View.GONE);
                    this.owner.spinnerThree.setVisibility(View.GONE);
                    this.owner.spinnerFour.setVisibility(View.GONE);
                    this.owner.spinnerFive.setVisibility(View.GONE);
                    this.owner.searchEdit.setVisibility(View.GONE);
                } else if (this.owner.activeSpinner == 2) {
                    this.owner.spinnerTwo.setVisibility(View.GONE);
                    this.owner.spinnerThree.setVisibility(View.GONE);
                    this.owner.spinnerFour.setVisibility(View.GONE);
                    this.owner.spinnerFive.setVisibility(View.GONE);
                    this.owner.searchEdit.setVisibility(View.GONE);
                } else if (this.owner.activeSpinner == 3) {
                    this.owner.spinnerThree.setVisibility(View.GONE);
                    this.owner.spinnerFour.setVisibility(View.GONE);
                    this.owner.spinnerFive.setVisibility(View.GONE);
                    this.owner.searchEdit.setVisibility(View.GONE);
                } else if (this.owner.activeSpinner == 4) {
                    this.owner.spinnerFour.setVisibility(View.GONE);
                    this.owner.spinnerFive.setVisibility(View.GONE);
                    // For "To Let", level 4 also hides the search box. For any other parent, the
                    // search box keeps its current visibility.
                    if (this.owner.parentName.equals("To Let")) {
                        this.owner.spinnerFour.setVisibility(View.GONE);
                        this.owner.searchEdit.setVisibility(View.GONE);
                    }
                } else if (this.owner.activeSpinner == 5) {
                    // At level 5 only one control is hidden: the search box for "To Let", and
                    // spinnerFive otherwise.
                    if (this.owner.parentName.equals("To Let")) {
                        this.owner.searchEdit.setVisibility(View.GONE);
                    } else {
                        this.owner.spinnerFive.setVisibility(View.GONE);
                    }
                }
                // true lets Continue go straight to the product list for the current parentId.
                this.owner.pendingFlag = true;
                return;
            }
            int i;
            String[] listCatId;
            // Cleared so that Continue keeps asking for a subcategory until an empty reply or the
            // "To Let" case below sets it again.
            this.owner.pendingFlag = false;
            this.owner.resultIds = this.owner.lookupValue(resultant, "CATID");
            this.owner.resultNames = this.owner.lookupValue(resultant, "CATNAME");
            // String.split drops trailing empty strings. "4,,7" gives three ids, but "4,7," gives
            // only two, which can make the counts differ at the check below.
            listCatId = this.owner.resultIds.split(",");
            String[] listCatName = this.owner.resultNames.split(",");
            // This runs before the length check, so it happens even for a reply that ends at the
            // toast below.
            this.owner.resetSpinnerItems(this.owner.activeSpinner);
            // Ids and names pair up by index only when both splits give the same count. Otherwise
            // nothing is added and the toast is shown.
            if (listCatId.length == listCatName.length) {
                // Example: at level 2, ids "4,,7" with names "Cars,Bikes,Vans" put 4, NOID and 7
                // in loadedIds and all three names in spinnerTwoItems, but only 4 and 7 in
                // spinnerTwoSaved.
                for (i = 0; i < listCatName.length; i++) {
                    // An empty id gets a "NOID" placeholder in loadedIds but adds nothing to the
                    // level's saved list.
                    if (listCatId[i].length() > 0) {
                        this.owner.loadedIds.add(listCatId[i]);
                        if (this.owner.activeSpinner == 1) {
                            this.owner.spinnerOneSaved.add(listCatId[i]);
                        } else if (this.owner.activeSpinner == 2) {
                            this.owner.spinnerTwoSaved.add(listCatId[i]);
                        } else if (this.owner.activeSpinner == 3) {
                            this.owner.spinnerThreeSaved.add(listCatId[i]);
                        } else if (this.owner.activeSpinner == 4) {
                            this.owner.spinnerFourSaved.add(listCatId[i]);
                        } else if (this.owner.activeSpinner == 5) {
                            this.owner.spinnerFiveSaved.add(listCatId[i]);
                        }
                    } else {
                        this.owner.loadedIds.add("NOID");
                    }
                    // Names pass through session.trimValue first, and any dots are then shown as commas. A
                    // literal comma would already have split the name.
                    if (listCatName[i].length() > 0) {
                        // The debug line logs the name before trimValue. The stored value is the
                        // trimmed one.
                        this.owner.logDebug("listCatName: " + listCatName[i].replace(".", ","));
                        listCatName[i] = this.owner.session.trimValue(listCatName[i]);
                        this.owner.loadedNames.add(listCatName[i].replace(".", ","));
                        if (this.owner.activeSpinner == 1) {
                            this.owner.logDebug("spinnerArray1: " + listCatName[i].replace(".", ","));
                            this.owner.spinnerOneItems.add(listCatName[i].replace(".", ","));
                            // At level 1 the first spinner's list is filled and every lower
                            // control stays hidden until an item is picked.
                            this.owner.spinnerTwo.setVisibility(View.GONE);
                            this.owner.spinnerThree.setVisibility(View.GONE);
                            this.owner.spinnerFour.setVisibility(View.GONE);
                            this.owner.spinnerFive.setVisibility(View.GONE);
                            this.owner.searchEdit.setVisibility(View.GONE);
                        } else if (this.owner.activeSpinner == 2) {
                            this.owner.logDebug("spinnerArray2: " + listCatName[i].replace(".", ","));
                            this.owner.spinnerTwoItems.add(listCatName[i].replace(".", ","));
                            // Each later level shows its own spinner and hides the ones below it,
                            // so picking a higher item again collapses the deeper levels.
                            this.owner.spinnerTwo.setVisibility(View.VISIBLE);
                            this.owner.spinnerThree.setVisibility(View.GONE);
                            this.owner.spinnerFour.setVisibility(View.GONE);
                            this.owner.spinnerFive.setVisibility(View.GONE);
                            this.owner.searchEdit.setVisibility(View.GONE);
                        } else if (this.owner.activeSpinner == 3) {
                            this.owner.logDebug("spinnerArray3: " + listCatName[i].replace(".", ","));
                            this.owner.spinnerThreeItems.add(listCatName[i].replace(".", ","));
                            this.owner.spinnerThree.setVisibility(View.VISIBLE);
                            this.owner.spinnerFour.setVisibility(View.GONE);
                            this.owner.spinnerFive.setVisibility(View.GONE);
                            this.owner.searchEdit.setVisibility(View.GONE);
                        } else if (this.owner.activeSpinner == 4) {
                            this.owner.logDebug("spinnerArray4: " + listCatName[i].replace(".", ","));
                            this.owner.spinnerFourItems.add(listCatName[i].replace(".", ","));
                            this.owner.spinnerFour.setVisibility(View.VISIBLE);
                            this.owner.spinnerFive.setVisibility(View.GONE);
                            // "To Let" ends the cascade at level 4. The fourth spinner is hidden
                            // again, the search box is shown, and Continue is allowed.
                            if (this.owner.parentName.equals("To Let")) {
                                this.owner.pendingFlag = true;
                                this.owner.spinnerFour.setVisibility(View.GONE);
                                this.owner.searchEdit.setVisibility(View.VISIBLE);
                            }
                        } else if (this.owner.activeSpinner == 5) {
                            this.owner.logDebug("ParentName spn5: " + this.owner.parentName);
                            this.owner.spinnerFiveItems.add(listCatName[i].replace(".", ","));
                            // At level 5, "To Let" shows the search box instead of spinnerFive and
                            // allows Continue.
                            if (this.owner.parentName.equals("To Let")) {
                                this.owner.pendingFlag = true;
                                this.owner.searchEdit.setVisibility(View.VISIBLE);
                            } else {
                                this.owner.spinnerFive.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // An empty name gets a "NONAME" placeholder in loadedNames only.
                        this.owner.loadedNames.add("NONAME");
                    }
                }
                // This runs once after the loop, and only for a reply whose counts matched.
                this.owner.bindFilterListeners();
                this.owner.refreshSpinners();
                return;
            }
            // This is reached only when the id and name counts differ. pendingFlag stays false, so
            // Continue keeps asking for a subcategory.
            this.owner.showToast("Invalid response from server. Please check your Internet Connection and try again", true);
        } catch (Exception e) {
        }
    }
}
