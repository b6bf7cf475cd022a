/*
 * Keeps six parallel per-environment address tables, all sharing one index order, and builds
 * request URLs from whichever environment is currently stored. getEnvirList combines the tables
 * into ResEnvir entries, and a chosen entry is saved as JSON under the "environment" key through
 * setEnvironment. getBaseUrl parses that JSON on every call and picks one address by type code,
 * and the public builders add the caller's path to it. The key must already hold an environment
 * before any builder runs; App.initEnvir writes it at start-up.
 */
package com.zenmevio.atline.base;

import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.entity.res.ResEnvir;

import java.util.ArrayList;
import java.util.List;

public class Api {

    /**
     * Index i in this array and in every array below describes the same environment. getEnvirList
     * loops over this array's length, so each other array needs at least as many entries.
     * App.initEnvir uses index 3 for release builds and index 1 for debug builds.
     */
    public static String[] envirNames = new String[]{
            "测试122T2",
            "开发",
            "测试126T1",
            "生产",
            "外网",
            "测试122T3"};

    public static  String[] envirValues = new String[]{
            "test122",
            "dev",
            "test126",
            "pro",
            "stage",
            "test3"
    };
    /**
     * These values are stored through setRnEnv, one per environment.
     */
    public static  String[] rnEnvirValues = new String[]{
            "TEST2",
            "DEV",
            "TEST1",
            "PROD",
            "STAGE",
            "TEST3"
    };

    /**
     * These are selected by type 1 or by any unknown type in getBaseUrl.
     */
    public static String[] apiUrls = new String[]{
            "https://test2-gateway.travelapp.example/api",
            "https://dev-gateway.travelapp.example/api",
            "https://test1-gateway.travelapp.example/api",
            "https://gateway.travelapp.example/api",
            "http://203.0.113.50:1145/api",
            "https://test3-gateway.travelapp.example/api"};

    /**
     * These are selected by type 2.
     */
    public static String[] webUrls = new String[]{
            "http://192.168.1.121:60108",
            "http://192.168.1.127:60108",
            "http://192.168.1.123:60108",
            "https://webapp.travelapp.example",
            "http://203.0.113.50:1121",
            "http://192.168.1.174:60108"};

    public static String[] hotelUrls = new String[]{
            "http://192.168.1.121:60106/webapp/guolv",
            "http://192.168.1.127:60106",
            "http://192.168.1.123:60106",
            "https://hotel.travelapp.example",
            "http://192.168.1.121:60106/webapp/guolv",
            "http://192.168.1.121:60106/webapp/guolv"};

    public static String[] transferUrls = new String[]{
            "http://192.168.1.121:60107/webapp/guolv",
            "http://192.168.1.127:60107",
            "http://192.168.1.123:60107",
            "https://transfer.travelapp.example",
            "http://192.168.1.121:60107/webapp/guolv",
            "http://192.168.1.121:60107/webapp/guolv"};

    public static String[] flightUrls = new String[]{
            "http://192.168.1.121:60105/webapp/guolv",
            "http://192.168.1.127:60105",
            "http://192.168.1.123:60105",
            "https://flight.travelapp.example",
            "http://192.168.1.121:60105/webapp/guolv",
            "http://192.168.1.121:60105/webapp/guolv"};


    /**
     * These are selected by type 7, which h5appUrl uses.
     */
    public static String[] h5app = new String[]{
            "https://test2-h5app.travelapp.example",
            "https://dev-h5app.travelapp.example",
            "https://test1-h5app.travelapp.example",
            "https://h5app.travelapp.example",
            "https://h5app.travelapp.example",
            "https://test3-h5app.travelapp.example"};


    /**
     * 拼接api地址
     */
    public static String getApiUrl(String url) {

        // Type 1 has no case of its own, so it reaches the default branch and returns the API
        // address.
        return getBaseUrl(1) + url;
    }

    public static String getMallUrl(String url) {

        // Type 6 reads the stored mall API address. None of the tables in this class supplies that
        // field.
        return getBaseUrl(6) + url;
    }

    /**
     * 拼接web地址
     */
    public static String getWebUrl(String url) {

        return getBaseUrl(2) + url;
    }


    public static String h5appUrl(String url) {

        return getBaseUrl(7) + url;
    }

    /**
     * 拼接地址
     */
    public static String getUrl(int type, String url) {

        // Type codes map as follows: 2 web, 3 hotel, 4 transfer, 5 flight, 6 mall, 7 h5 app, and
        // anything else the API address. No separator is inserted, so getUrl(3, "/list") yields
        // the hotel base immediately followed by "/list". The path must therefore bring its own
        // leading slash.
        return getBaseUrl(type) + url;
    }

    /**
     * 获取当前环境的基础地址，未知类型返回api地址
     */
    private static String getBaseUrl(int type) {
        // The stored value is re-read and re-parsed on every call with no cache. A new value saved
        // by setEnvironment applies to the very next URL built.
        ResEnvir resEnvir = JsonUtil.json2Bean(SpUtil.get("environment"), ResEnvir.class);

        switch (type) {
            case 2:
                return resEnvir.getWebUrl();
            case 3:
                return resEnvir.getHotelUrl();
            case 4:
                return resEnvir.getTransferUrl();
            case 5:
                return resEnvir.getFlightUrl();
            case 6:
                return resEnvir.getMallApiUrl();
            case 7:
                return resEnvir.getH5AppUrl();
            default://api
                return resEnvir.getApiUrl();
        }
    }

    /**
     * 设置默认環境
     */

    public static void setEnvironment(String environment) {
        // The string is stored as given. getBaseUrl later parses it as a ResEnvir, so it should be
        // JSON in that shape.
        SpUtil.put("environment", environment);
    }
    /**
     * 获取环境列表
     */
    public static List<ResEnvir> getEnvirList() {
        // A fresh list is built on each call, with entries in table order.
        List<ResEnvir> envirList = new ArrayList<>();
        for (int i = 0; i < envirNames.length; i++) {
            ResEnvir resEnvir = new ResEnvir();
            resEnvir.setName(envirNames[i]);
            resEnvir.setValue(envirValues[i]);
            resEnvir.setApiUrl(apiUrls[i]);
            resEnvir.setWebUrl(webUrls[i]);
            resEnvir.setHotelUrl(hotelUrls[i]);
            resEnvir.setTransferUrl(transferUrls[i]);
            resEnvir.setFlightUrl(flightUrls[i]);
            resEnvir.setRnEnv(rnEnvirValues[i]);
            resEnvir.setH5AppUrl(h5app[i]);
            envirList.add(resEnvir);
        }

        return envirList;
    }
}
