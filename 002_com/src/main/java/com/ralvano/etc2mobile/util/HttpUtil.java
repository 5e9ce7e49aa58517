/*
 * Sends HTTP requests in two ways: sendRequest blocks and returns the response body using a new
 * Apache DefaultHttpClient on each call, while sendAsyncRequest hands the request to one shared
 * loopj AsyncHttpClient and reports through a ResponseHandlerInterface. Both take the nested
 * RequestParams, which gathers form parameters, headers, files and an optional raw body entity;
 * the synchronous path ignores the files.
 */
package com.ralvano.etc2mobile.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpUtil
{

    /**
     * Blocks until the whole response body is read. method must be exactly "GET" or "POST"; for
     * any other value no request is sent and httpResponse is still null when its status is read.
     */
    public static String sendRequest(String method, String urlStr, RequestParams params) throws IOException
    {
        HttpClient httpClient = new DefaultHttpClient();
        List<BasicNameValuePair> paramPair = new LinkedList<BasicNameValuePair>();
        if (params != null)
        {
            for (String key : params.getParams().keySet())
            {
                paramPair.add(new BasicNameValuePair(key, params.getParams().get(key)));
            }
        }
        HttpResponse httpResponse = null;
        if ("GET".equals(method))
        {
            // Parameters are form-encoded into the query string, so {a=1, b=x y} gives
            // url?a=1&b=x+y in HashMap order; with no parameters the URL still ends in "?".
            String str = URLEncodedUtils.format(paramPair, "UTF-8");
            HttpGet httpGet = new HttpGet(urlStr + "?" + str);
            if (params != null && params.getHeaders() != null)
                httpGet.setHeaders(params.getHeaders());
            httpResponse = httpClient.execute(httpGet);
        }
        else if ("POST".equals(method))
        {
            HttpPost httpPost = new HttpPost(urlStr);
            if (params != null && params.getHeaders() != null)
                httpPost.setHeaders(params.getHeaders());
            // A raw entity set through RequestParams.setEntity takes precedence; otherwise the
            // parameters go out as a UTF-8 url-encoded form body.
            if (params != null && params.getEntity() != null)
                httpPost.setEntity(params.getEntity());
            else
                httpPost.setEntity(new UrlEncodedFormEntity(paramPair, "utf-8"));
            httpResponse = httpClient.execute(httpPost);
        }

        int resCode = httpResponse.getStatusLine().getStatusCode();
        // The body is returned whatever the status code is; the code is only logged, so callers
        // must detect errors from the body.
        String res = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
        Log.i("HttpClient", "resCode = " + resCode);
        Log.i("HttpClient", "result = " + res);
        return res;
    }

    /**
     * One client is shared by every asynchronous call, so the timeout and socket factory set below
     * apply to all of them.
     */
    private static AsyncHttpClient asyncClient = new AsyncHttpClient();

    private static int timeoutMs = 20000;

    /**
     * Static initialisers run in textual order, so this block sees asyncClient already built and
     * timeoutMs already 20000; moved above those fields, it would find them unset.
     */
    static
    {
        asyncClient.setTimeout(timeoutMs);
        asyncClient.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
    }

    /**
     * Any method other than "GET" is sent as a POST. When params is null, headers, entity and
     * parameters are all passed to the client as null.
     */
    public static void sendAsyncRequest(Context ctx, String method, String urlStr, RequestParams params, ResponseHandlerInterface resHandler)
    {
        com.loopj.android.http.RequestParams fileParams = null;
        Header[] headers = null;
        HttpEntity entity = null;
        String contentType = null;
        if (params != null)
        {
            headers = params.getHeaders();
            entity = params.getEntity();
            contentType = params.getContentType();
            fileParams = new com.loopj.android.http.RequestParams(params.getParams());
            Set<Map.Entry<String, File>> fileEntries = params.files.entrySet();
            for (Entry<String, File> entry : fileEntries)
            {
                try
                {
                    // Missing or empty files are skipped; a FileNotFoundException from put is
                    // printed and only that file is left out.
                    if (entry.getValue().exists() && entry.getValue().length() > 0)
                    {
                        fileParams.put(entry.getKey(), entry.getValue());
                    }
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
        }
        if ("GET".equals(method))
        {
            asyncClient.get(ctx, urlStr, headers, fileParams, resHandler);
        }
        else
        {
            // When a raw entity is set, it is posted with its content type and the form and file
            // parameters are not sent.
            if (entity != null)
                asyncClient.post(ctx, urlStr, headers, entity, contentType, resHandler);
            else
                asyncClient.post(ctx, urlStr, headers, fileParams, contentType, resHandler);
        }
    }

    public static class RequestParams
    {
        private Map<String, File> files;
        private Map<String, String> params;
        private Map<String, String> headers;
        private HttpEntity entity;
        private String contentType;

        public HttpEntity getEntity()
        {
            return entity;
        }

        public RequestParams()
        {
            files = new HashMap<String, File>();
            params = new HashMap<String, String>();
            headers = new HashMap<String, String>();
        }

        public void putFile(String k, File v)
        {
            files.put(k, v);
        }

        public void putParam(String key, String value)
        {
            params.put(key, value);
        }

        /**
         * Also stores the type as a Content-Type header, so getHeaders returns it along with the
         * headers added by putHeader.
         */
        public void setEntity(HttpEntity entity, String contentType)
        {
            this.entity = entity;
            this.contentType = contentType;
            putHeader("Content-Type", contentType);
        }

        public String getContentType()
        {
            return contentType;
        }

        public void putHeader(String key, String value)
        {
            headers.put(key, value);
        }

        public Map<String, String> getParams()
        {
            return params;
        }

        /**
         * Builds a new array on each call and returns null, not an empty array, when no header was
         * put; sendRequest checks for that null.
         */
        public Header[] getHeaders()
        {
            Header[] headerArray = null;
            if (headers.size() == 0)
            {
                headerArray = null;
            }
            else
            {
                headerArray = new Header[headers.size()];
            }
            int i = 0;
            for (String key : headers.keySet())
            {
                headerArray[i++] = new BasicHeader(key, headers.get(key));
            }
            return headerArray;
        }

    }
}
