/*
 * Two blocking HTTP GET helpers built on the JDK URL classes. sendGetRequest returns the response
 * body as one string, or null on any failure. fetchIpBean downloads a body and parses it with Gson
 * into an IpBean. It always returns a bean and uses a fixed default when the request, the status
 * or the parsing fails.
 */
package com.meltelor.beta.common.http;

import com.meltelor.beta.bean.IpBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpUtils {

    public static String sendGetRequest(String urlString){
        String result = "";
        BufferedReader in = null;
        try {
            URL realUrl = new URL(urlString);
            URLConnection connection = realUrl.openConnection();

            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.connect();
            Map<String, List<String>> map = connection.getHeaderFields();
            for (String key : map.keySet()) {
                // Headers are only printed to standard output and do not affect the result.
                System.out.println(key + "--->" + map.get(key));
            }

            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = "";
            // readLine strips line terminators, so a body of "a", newline, "b" comes back as "ab".
            while ((line = in.readLine())!= null){
                result += line;
            }
        }catch(Exception e){
            System.out.println("发送GET请求出现异常！" + e);
            e.printStackTrace();
            // Null, not an empty string, marks failure, so callers must check for null; an empty
            // body yields "".
            result = null;
        }finally{
            try {
                if(in != null){
                    in.close();
                }
            }catch(Exception e2){
                e2.printStackTrace();
            }
        }

        return result;
    }


    public static IpBean fetchIpBean(final String urlServer) {
        HttpURLConnection conn = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            URL url = new URL(urlServer);
            conn = (HttpURLConnection) url.openConnection();
            is = conn.getInputStream();
            // The buffer is created only for a 200 status; any other status leaves baos null,
            // which leads to the default bean below.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len = 0;
                int size = conn.getContentLength();
                int count = 0;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                    count += len;
                    // Progress is printed only; for example, 4096 bytes read of an 8192-byte body
                    // prints 50.
                    int i = count * 100 / size;
                    System.out.println("jindu" + i + "%");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                if (is != null)
                    is.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Parsing runs after the streams are closed and decodes the bytes with the platform
        // default charset.
        if (baos != null) {
            try {
                String json = new String(baos.toByteArray());
                IpBean ipBean = new Gson().fromJson(json, IpBean.class);
                // Gson yields null for an empty body, and that case also falls through to the
                // default.
                if(ipBean != null) {
                    return ipBean;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every failure path ends here, so callers never receive null.
        return new IpBean("https://203.0.113.10:8090/", "203.0.113.10");
    }
}
