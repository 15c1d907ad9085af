/*
 * Stand-in for the app's backend server, which we do not have: a small HTTP server on the
 * loopback address that answers the requests of CommonHttpUtil, MainHttpUtil and VideoHttpUtil,
 * keeps its state in memory (Store) and computes every answer from the requests it got.
 *
 * URL scheme
 *   POST {HOST}/appapi/?service=Group.method   form fields (or multipart, for uploads), always
 *                                              with uid and token; the query string may carry
 *                                              fields too
 *   GET  {HOST}/upload/{key}                   a file uploaded earlier
 *   GET  {HOST}/h5/{page}                      a plain page for the web links of the config
 * Every service answers {"ret":200,"msg":"","data":{"code":0,"msg":"...","info":[...]}}.
 * code 0 is success; 700 means the uid and token name no logged-in user (services registered
 * with handle()); 1001 a missing or bad parameter; 1002 a wrong login code. An unknown service
 * answers ret 404. Requests are served one at a time, so endpoints need no locking.
 *
 * Services (client method: fields besides uid and token)
 *   Home.getConfig            getConfig                              here: info[0] ConfigBean
 *   Home.getCountryList       getCountryList                         here: info[0] country array
 *   Login.getLoginEmailCode   getLoginEmailCode: account (e-mail or phone)      here
 *   Login.getLoginCode        getLoginCode: mobile, area_code                   here
 *   Login.loginEmail          loginEmail: ssid, account, code                   here
 *   User.getBaseInfo          getBaseInfo
 *   User.updateFields         updateFields: fields (JSON object text)
 *   User.updateAvatar         updateAvatar: file (multipart)
 *   User.buildMobile          buildMobile: mobile, area_code, code
 *   User.buildEmail           buildEmail: email, code
 *   User.getLevelList         getLevelList
 *   User.checkAgent           checkAgent
 *   User.upUserPush           upUserPush: push_id
 *   User.setDeviceInfo        setDeviceInfo: device_id
 *   User.getAuthInfo          getAuthInfo
 *   User.setAuth              setAuth: real_name, cer_no, type, front_view, back_view, handset_view
 *   Home.getHotList           getHotList
 *   Home.getBannerList        getBannerList
 *   Game.getBalanceInfo       getBalanceInfo
 *   Game.getHomeData          getHomeData: hot_no, time
 *   Game.getHotIndex          getHotIndex
 *   Game.getKlineData         getKlineData: hot_no, time
 *   Game.tradeHot             tradeHot: hot_no, type (2 buy, 1 sell), amount, price
 *   Game.getHoldingOrderList  getHoldingOrderList
 *   Game.increaseList         increaseList
 *   Game.radioMsg             radioMsg
 *   Order.getHotPendList      getHotPendList: hot_no, type ("1" sell orders, "2" buy orders)
 *   Order.publishHotBuy       publishHotBuy: hot_no, order_no, total
 *   Order.publishHotSell      publishHotSell: hot_no, order_no, total
 *   Order.releaseBuyOrder     releaseBuyOrder: hot_no, hot_no2, price, total
 *   Order.releaseSellOrder    releaseSellOrder: hot_no, hot_no2, price, total
 *   Order.getCancelOrderList  getCancelOrderList: hot_no
 *   Order.cancelOrder         cancelOrder: order_no
 *   Order.getOrderTradeList   getOrderTradeList
 *   Video.getNearbyVideoList  getNearbyVideoList: p, city
 *   Video.getClassLists       getClassLists: p
 *   Video.jiangLi             jiangLi
 *
 * Adding services: each area has its own class (AccountApi, HomeApi, GameApi, OrderBookApi,
 * MoreApi) whose static register(StandInServer) calls server.handle("Group.method", endpoint)
 * for services that need a login, or handleOpen(...) for the others. Area state goes in a class
 * of the area's own, got with call.store().area(TheClass.class).
 *
 * Running: main(args) serves on the port in args[0] (default 8787) until the process ends, and
 * prints the login codes it sends. Tests: new StandInServer().start(0), then getBaseUrl() for
 * CommonAppConfig.HOST, store().lastCode(account) for a code, and stop().
 */
package com.velverio.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    public static final int DEFAULT_PORT = 8787;

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Store mStore = new Store();
    private final Map<String, Endpoint> mEndpoints = new HashMap<>();
    private final Map<String, Boolean> mNeedsLogin = new HashMap<>();
    private HttpServer mServer;
    private boolean mVerbose;

    public StandInServer() {
        CoreApi.register(this);
        AccountApi.register(this);
        HomeApi.register(this);
        GameApi.register(this);
        OrderBookApi.register(this);
        MoreApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        server.mVerbose = true;
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server at " + server.getBaseUrl() + " (Ctrl+C stops it)");
    }

    /** Serves on the loopback address; port 0 takes a free port (see getPort()). */
    public void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
        mServer.start();
    }

    public void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** The value for CommonAppConfig.HOST. */
    public String getBaseUrl() {
        return "http://localhost:" + getPort();
    }

    public Store store() {
        return mStore;
    }

    /** Registers a service that needs a logged-in user; without one it answers code 700. */
    public void handle(String service, Endpoint endpoint) {
        mEndpoints.put(service, endpoint);
        mNeedsLogin.put(service, true);
    }

    /** Registers a service that answers without a login. */
    public void handleOpen(String service, Endpoint endpoint) {
        mEndpoints.put(service, endpoint);
        mNeedsLogin.put(service, false);
    }

    void log(String line) {
        if (mVerbose) {
            System.out.println(line);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String baseUrl = host != null ? "http://" + host : getBaseUrl();
            if (path.startsWith("/appapi")) {
                answerService(exchange, baseUrl);
            } else if (path.startsWith("/upload/")) {
                byte[] data = mStore.file(path.substring("/upload/".length()));
                if (data == null) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", data);
                }
            } else if (path.startsWith("/h5/")) {
                String page = path.substring("/h5/".length()).replaceAll("[^A-Za-z0-9_-]", "");
                String html = "<html><head><title>" + page + "</title></head><body><h1>" + page
                        + "</h1></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerService(HttpExchange exchange, String baseUrl) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, Call.Upload> uploads = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length());
            parseMultipart(body, boundary.replace("\"", ""), params, uploads);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String service = params.get("service");
        Endpoint endpoint = service == null ? null : mEndpoints.get(service);
        if (endpoint == null) {
            log("unknown service " + service);
            String json = "{\"ret\":404,\"msg\":\"unknown service " + service + "\",\"data\":null}";
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Call call = new Call(this, baseUrl, params, uploads);
        call.setUser(mStore.check(params.get("uid"), params.get("token")));
        Answer answer;
        if (call.user() == null && mNeedsLogin.get(service)) {
            answer = Answer.fail(Answer.LOGIN_INVALID, "Please log in again");
        } else {
            answer = endpoint.answer(call);
        }
        log(service + " uid=" + params.get("uid") + " -> " + answer.getCode() + " " + answer.getMsg());
        send(exchange, 200, "application/json; charset=utf-8", answer.toJson().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Call.Upload> uploads) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
            int start = pos + delimiter.length + 2;
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd < 0) {
                return;
            }
            int next = indexOf(body, delimiter, headersEnd + headerEnd.length);
            if (next < 0) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    uploads.put(name.group(1), new Call.Upload(fileName.group(1), content));
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
