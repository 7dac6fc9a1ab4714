/*
 * Sends HTTPS requests to a fixed service and hands each response body, as text, to a
 * caller-supplied APIRequestInterface. Each public method builds a URL from its arguments, and
 * some also read fields from GlobalVariables; POST methods also build a list of form fields. Each
 * method then starts a new one-shot AsyncTask: RequestAPI for GETs, RequestPOSTAPI for form POSTs.
 * Both tasks read the body line by line on a background thread and call requestFinish from that
 * thread, passing "" after an I/O failure. The public methods return at once and share no state
 * beyond the base URL.
 */
package mj.watchfacecoupon.controller;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public class APIController {

    /**
     * Created on the first getInstance call and kept for the life of the process; the class holds
     * no per-request state, so one instance serves every caller.
     */
    private static APIController instance;
    /**
     * Base for the list endpoints; the detail, coupon and coupon-count methods write their full
     * URLs literally instead.
     */
    private final String apiURL = "https://service.example/api/";

    private APIController() {

    }

    public static APIController getInstance()
    {
        if(instance == null)
            instance = new APIController();

        return instance;
    }

    /**
     * One form field of a POST body; its position in the list is its position in the body.
     */
    private class KeyValuePair {
        public String key;
        public String value;

        public KeyValuePair(String _key, String _value)
        {
            this.key = _key;
            this.value = _value;
        }
    }

    /**
     * An AsyncTask may execute only once, so every POST request builds a new instance with its own
     * callback and fields.
     */
    private class RequestPOSTAPI extends AsyncTask<String, String, String> {
        private APIRequestInterface requestInterface;
        private ArrayList<KeyValuePair> pairs = new ArrayList<>();

        public RequestPOSTAPI(APIRequestInterface ri, ArrayList<KeyValuePair> _pairs)
        {
            requestInterface = ri;
            this.pairs = _pairs;
        }

        /**
         * Joins the pairs as key=value separated by &, in list order, writing keys and values
         * exactly as given with no encoding. For example, generateCoupon("12", "40", "androidapp")
         * yields wid=12&country=40&ref=androidapp, and an empty list yields "".
         */
        private String getQuery() {
            String query = "";
            for (int i=0; i<pairs.size(); i++) {
                if (i > 0) {
                    query = query + "&";
                }

                KeyValuePair pair = pairs.get(i);

                query = query + pair.key + "=" + pair.value;

            }
            return query;
        }

        @Override
        protected String doInBackground(String... uri) {

            URL url = null;
            HttpsURLConnection urlConnection=null;
            BufferedReader reader=null;

            try {
                url = new URL(uri[0]);
                urlConnection = (HttpsURLConnection) url.openConnection();

                urlConnection.setDoInput(true);

                // Without doOutput, getOutputStream throws and no body could be sent; the body
                // must be fully written before the response is read.
                urlConnection.setDoOutput(true);

                urlConnection.setRequestMethod("POST");

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getQuery());
                writer.flush();
                // Closing the writer flushes it and also closes os, which completes the request
                // body.
                writer.close();
                os.close();

                urlConnection.connect();

                // For an HTTP error status this throws IOException. The catch below then runs, so
                // the callback gets an empty body and null is returned.
                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer buffer = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so "\n" is re-added after every line,
                    // including the last; a body "a\r\nb" comes back as "a\nb\n".
                    buffer.append(line + "\n");
                    Log.d("Response: ", "> " + line);
                }

                // This runs on the background thread, so a callback that touches views must hand
                // the work to the UI thread itself.
                if (requestInterface != null) {
                    requestInterface.requestFinish(buffer.toString());
                }

                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (requestInterface != null) {
                    requestInterface.requestFinish("");
                }
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Same read-and-callback flow as RequestPOSTAPI but with no body, so the connection keeps its
     * default GET method.
     */
    private class RequestAPI extends AsyncTask<String, String, String> {
        private APIRequestInterface requestInterface;

        public RequestAPI(APIRequestInterface ri)
        {
            requestInterface = ri;
        }

        @Override
        protected String doInBackground(String... uri) {

            URL url = null;
            HttpsURLConnection urlConnection=null;
            BufferedReader reader=null;

            try {
                url = new URL(uri[0]);
                urlConnection = (HttpsURLConnection) url.openConnection();

                urlConnection.connect();

                // As in the POST task, an HTTP error status makes this throw IOException, which
                // leads to requestFinish("").
                InputStream inputStream = urlConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                StringBuffer buffer = new StringBuffer();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                    Log.d("Response: ", "> " + line);
                }

                if (requestInterface != null) {
                    requestInterface.requestFinish(buffer.toString());
                }

                return buffer.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (requestInterface != null) {
                    requestInterface.requestFinish("");
                }
            } finally {
                if (urlConnection != null)
                    urlConnection.disconnect();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Receives the whole response body as text. When the request fails it receives "".
     */
    public interface APIRequestInterface {
        void requestFinish(String result);
    }

    /**
     * Started with execute, which runs on AsyncTask's serial executor, so this request waits
     * behind other tasks queued that way. The other methods use THREAD_POOL_EXECUTOR and run in
     * parallel, so their callbacks may arrive in any order.
     */
    public void getFeaturedDev(APIRequestInterface _interface) {
        String url = apiURL + "featureddev";

        new RequestAPI(_interface).execute(url);
    }

    public void getDiscount(int currentOffset, APIRequestInterface _interface) {
        String url = apiURL + "discount?page=" + currentOffset;


        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void getFeaturedWF(APIRequestInterface _interface) {
        String url = apiURL + "featuredwf";


        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void getFree(int currentOffset, APIRequestInterface _interface) {
        // Reads os from GlobalVariables at call time; with its default "all" and offset 0 the URL
        // ends in freewf?dev=all&page=0. The top, new and global list methods build their dev
        // parameter the same way.
        String url = apiURL + "freewf?dev=" + GlobalVariables.getInstance().os + "&page=" + currentOffset;


        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void getTop1Month(int currentOffset, APIRequestInterface _interface) {
        String url = apiURL + "topallwf?dev=" + GlobalVariables.getInstance().os + "&page=" + currentOffset;


        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void getTop1Week(int currentOffset, APIRequestInterface _interface) {
        String url = apiURL + "topweekwf?dev=" + GlobalVariables.getInstance().os + "&page=" + currentOffset;


        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void getNewWatchface(int currentOffset, APIRequestInterface _interface) {
        String url = apiURL + "newwf?dev=" + GlobalVariables.getInstance().os + "&page=" + currentOffset;


        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * The endpoint name comes from GlobalVariables.defaultAPI, and its value chooses the query.
     * For example, defaultAPI "newwf", os "all" and offset 1 give .../newwf?dev=all&page=1.
     */
    public void requestAPIGlobal(int currentOffset, APIRequestInterface _interface) {
        String url = "";

        if (GlobalVariables.getInstance().defaultAPI.equals("wfcountry") || GlobalVariables.getInstance().defaultAPI.equals("wfcountrywearos")) {   //if wfcountry or wfcountrywearos
            // Country lists also send cid from getCountryID, which requires selectedCountry to be
            // a valid index; with selectedCountry 21 this appends &cid=40.
            url = apiURL + GlobalVariables.getInstance().defaultAPI + "?dev=" + GlobalVariables.getInstance().os + "&page=" + currentOffset + "&cid=" + GlobalVariables.getInstance().getCountryID();
        }
        else if (GlobalVariables.getInstance().defaultAPI.equals("getdevwfapp")) {
            // The developer list sends devid from GlobalVariables.devID in place of the dev
            // parameter.
            url = apiURL + GlobalVariables.getInstance().defaultAPI + "?devid=" + GlobalVariables.getInstance().devID + "&page=" + currentOffset;

            Log.d("API", url);
        }
        else {  //any other list
            url = apiURL + GlobalVariables.getInstance().defaultAPI + "?dev=" + GlobalVariables.getInstance().os + "&page=" + currentOffset;
        }


        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

    }

    /**
     * Here the caller passes cid directly instead of it being read from the selected country.
     */
    public void requestAvailableWearOSWF(int currentOffset, String cid, APIRequestInterface _interface) {
        String url = apiURL + "wfcountrywearos?cid=" + cid + "&page=" + currentOffset;

        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void requestAvailableWF(int currentOffset, String cid, APIRequestInterface _interface) {
        String url = apiURL + "wfcountry?cid=" + cid + "&page=" + currentOffset;

        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void requestDetailDiscount(String discid, APIRequestInterface _interface) {
        String url = "https://service.example/api/discountdetail?discid=" + discid;

        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void requestDetailWatchface(String watchfaceID, APIRequestInterface _interface) {
        String url = "https://service.example/api/wfdetail?wfid=" + watchfaceID;

        new RequestAPI(_interface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Posts the form fields wid, country and ref, in that order, through RequestPOSTAPI.
     */
    public void generateCoupon(String wfid, String cid, String refsource, APIRequestInterface _interface) {
        String url = "https://service.example/api/generatecoupon";

        ArrayList<KeyValuePair> pairs = new ArrayList<>();
        pairs.add(new KeyValuePair("wid", wfid));
        pairs.add(new KeyValuePair("country", cid));
        pairs.add(new KeyValuePair("ref", refsource));

        new RequestPOSTAPI(_interface, pairs).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Posts to a path outside the api/ prefix, with the field names cid and storetype (fixed at
     * "0") in place of country and ref.
     */
    public void getCouponLeft(String wfid, String cid, APIRequestInterface _interface) {
        String url = "https://service.example/getcouponleftcount";

        ArrayList<KeyValuePair> pairs = new ArrayList<>();
        pairs.add(new KeyValuePair("wid", wfid));
        pairs.add(new KeyValuePair("cid", cid));
        pairs.add(new KeyValuePair("storetype", "0"));

        new RequestPOSTAPI(_interface, pairs).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

}
