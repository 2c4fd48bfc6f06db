/*
 * handle joins the request body and query string into one form and logs it for requests. Under the
 * server's lock, it answers with HTML for failingPath or a /page/ path, and otherwise with
 * answer's JSON. answer resolves the token header to an account, and before routing by path it
 * replies 101 once after kickOut and 100 while tokens are expired, except on a refresh. Login
 * spends an authcode from /oauth2/sendReq, which is also the key for its password; later encrypted
 * fields use the account's secrect, and a reset needs checkcode's ticket. start must run before
 * the SDK connects, since it sets gamesdk.host.
 */
package gameserver;

import com.pelmevo.gamesdk.utils.HashUtils;
import com.pelmevo.gamesdk.utils.cppKey;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the game SDK's own game server, which cannot be had here: a small HTTPS server on
 * 127.0.0.1 that answers the SDK's paths from state kept in memory (accounts, auth and SMS codes,
 * orders, vouchers, role data, crash logs), computing each reply from the request. Passwords and
 * pay URLs are encrypted with the same cppKey as the app. It prints each SMS code it "sends" and a
 * test reads it back with smsCode; orders stay unpaid unless a test's own call marks one paid;
 * token expiry (code 100) and login elsewhere (code 101) happen only when a test asks for them.
 * The certificate (stubs/gameserver.p12) is trusted through the JVM's trust-store setting.
 */
public class GameServer {
    public static final String KEYSTORE_PASSWORD = "changeit";
    /** Items a page of the voucher and order lists. */
    public static final int PAGE_SIZE = 10;
    private static GameServer instance;

    private final HttpsServer server;
    private final cppKey key = new cppKey();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final List<String> authCodes = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> resetTickets = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<String[]> requests = new ArrayList<>();
    private int nextUid = 10000;
    private int nextId = 1;
    /** The payid the order's Alipay row carries: ali (the Alipay SDK) or hfb_ali (the outside plugin). */
    public String aliPayid = "ali";
    /** 1 when the order's WeChat row opens the pay mini program. */
    public int wxMiniProgram;
    /** A path that answers with the server's HTML error page instead of its JSON. */
    public String failingPath;
    private int openfcm;
    private int opensuser;
    private boolean expireTokens;
    private boolean kickOut;

    /** A player's account: type 0 guest, 1 account name, 2 phone, 3 account name with a bound phone. */
    public static class Account {
        public int uid;
        public int usertype;
        public String name = "";
        public String password = "";
        public String mobile = "";
        public String token;
        public String secrect;
        public int isadult;
        public String realName = "";
        public String cardid = "";
        public final List<String[]> children = new ArrayList<>();
        public final List<String[]> vouchers = new ArrayList<>();
    }

    /** An order from the pay form; status 1 paid, 2 unpaid. */
    public static class Order {
        public String orderid;
        public int uid;
        public String cporder;
        public int amount;
        public String itemName;
        public int status = 2;
        public String payid = "";
        public long ctime;
    }

    /** Starts the one server of this JVM on a free port of 127.0.0.1 and points the SDK at it. */
    public static synchronized GameServer start(String keystorePath) throws Exception {
        if (instance == null) {
            instance = new GameServer(keystorePath);
            System.setProperty("gamesdk.host", "127.0.0.1:" + instance.port());
        }
        return instance;
    }

    private GameServer(String keystorePath) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + port();
    }

    // ---- calls for tests ----

    public synchronized void reset() {
        accounts.clear();
        authCodes.clear();
        smsCodes.clear();
        resetTickets.clear();
        orders.clear();
        requests.clear();
        openfcm = 0;
        opensuser = 0;
        expireTokens = false;
        kickOut = false;
        aliPayid = "ali";
        wxMiniProgram = 0;
        failingPath = null;
    }

    public synchronized void setOpenfcm(int value) {
        openfcm = value;
    }

    public synchronized void setOpensuser(int value) {
        opensuser = value;
    }

    /** Every token issued so far stops working (code 100) until refreshed. */
    public synchronized void expireTokens() {
        expireTokens = true;
    }

    /** The next authenticated request learns the account logged in elsewhere (code 101). */
    public synchronized void kickOut() {
        kickOut = true;
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized Account account(String name) {
        for (Account account : accounts.values()) {
            if (name.equals(account.name) || name.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account addAccount(String name, String password) {
        Account account = newAccount(1);
        account.name = name;
        account.password = password;
        return account;
    }

    /** The guest registered last. */
    public synchronized Account lastGuest() {
        Account last = null;
        for (Account account : accounts.values()) {
            if (account.usertype == 0) {
                last = account;
            }
        }
        return last;
    }

    public synchronized Order lastOrder() {
        Order last = null;
        for (Order order : orders.values()) {
            last = order;
        }
        return last;
    }

    public synchronized void markPaid(String orderid) {
        orders.get(orderid).status = 1;
    }

    /** The parameters of each request to path, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        for (String[] request : requests) {
            if (request[0].equals(path)) {
                found.add(parse(request[1]));
            }
        }
        return found;
    }

    // ---- the server ----

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            String form = body.toString("UTF-8");
            if (query != null) {
                form = form.isEmpty() ? query : form + "&" + query;
            }
            String reply;
            String contentType = "application/json; charset=utf-8";
            synchronized (this) {
                requests.add(new String[]{path, form});
                Map<String, String> p = parse(form);
                String token = exchange.getRequestHeaders().getFirst("token");
                if (path.equals(failingPath)) {
                    contentType = "text/html; charset=utf-8";
                    reply = "<html><style>body{color:#333}</style><body>502 Bad Gateway</body></html>";
                } else if (path.startsWith("/page/")) {
                    contentType = "text/html; charset=utf-8";
                    reply = "<html><body><h3>" + path.substring(6) + "</h3></body></html>";
                } else {
                    reply = answer(path, p, token).toString();
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private JSONObject answer(String path, Map<String, String> p, String token) throws Exception {
        Account user = byToken(token);
        boolean refresh = path.equals("/oauth2/refresh_token");
        if (user != null && !refresh && kickOut) {
            kickOut = false;
            return reply(101, "您的账号已在其他设备登录", null);
        }
        if (user != null && !refresh && expireTokens) {
            return reply(100, "token已过期", null);
        }
        switch (path) {
            case "/scada/active":
                return reply(0, "", new JSONObject().put("gifturl", baseUrl() + "/page/gift")
                        .put("checkgifturl", baseUrl() + "/gift/check").put("complainUrl", baseUrl() + "/page/complain")
                        .put("openfcm", openfcm).put("opensuser", opensuser));
            case "/scada/bugData":
                return reply(0, "", null);
            case "/scada/gameDatav2":
                return user == null ? reply(1011, "请先登录", null) : reply(0, "", null);
            case "/gift/check":
                int unused = user == null ? 0 : user.vouchers.size();
                return new JSONObject().put("sum_card_num", unused).put("day_car_num", 0);
            case "/oauth2/sendReq":
                String authcode = UUID.randomUUID().toString().substring(0, 8);
                authCodes.add(authcode);
                return reply(0, "", new JSONObject().put("authcode", authcode));
            case "/oauth2/login":
                return login(p);
            case "/oauth2/visitorReg":
                Account guest = newAccount(0);
                guest.name = "yk" + guest.uid;
                return userReply(guest);
            case "/oauth2/accountReg":
                return register(p.get("username"), decrypt(p.get("passwd"), p.get("ts")));
            case "/code/sendcode":
                return sendCode(p);
            case "/oauth2/mobileReg":
                return mobileRegister(p);
            case "/code/checkcode":
                if (!checkSms(p)) {
                    return reply(1001, "验证码错误", null);
                }
                int ticket = 100000 + random.nextInt(900000);
                resetTickets.put(p.get("mobile"), String.valueOf(ticket));
                return reply(0, "", new JSONObject().put("code", ticket));
            case "/":
            case "/user/mod":
                return changePassword(p, user);
            case "/oauth2/refresh_token":
                return refreshToken(p);
            case "/oauth2/logout":
                if (user != null) {
                    user.token = newToken();
                }
                return reply(0, "", null);
            case "/oauth2/accountBind":
                return bindAccount(p, user);
            case "/oauth2/mobileBind":
                return bindMobile(p, user);
            case "/oauth2/mobileUnbind":
                if (user == null || !checkSms(p)) {
                    return reply(1001, "验证码错误", null);
                }
                user.mobile = "";
                if (user.usertype == 3) {
                    user.usertype = 1;
                }
                return userReply(user);
            case "/oauth2/addSacount":
                return addChild(p, user);
            case "/user/userCenter":
                return userCenter(user);
            case "/user/verification":
                return verify(p, user);
            case "/voucher/myVoucher":
                return vouchers(p, user);
            case "/payment/create":
                return createOrder(p, user);
            case "/payment/pay":
                return pay(p, user);
            case "/payment/orderQuery":
                Order order = orders.get(p.get("orderid"));
                return order == null ? reply(1004, "订单不存在", null)
                        : reply(0, order.status == 1 ? "订单已支付" : "订单未支付", new JSONObject().put("status", order.status));
            case "/payment/myOrder":
                return myOrders(p, user);
            case "/Common/service":
                return reply(0, "", new JSONArray().put("客服电话_400-800-1234").put("客服QQ_800012345"));
            case "/common/userDesc":
                return reply(0, "", new JSONObject().put("content",
                        "未满18周岁的用户单次充值不得超过50元，每月累计不得超过200元。"));
            default:
                return reply(404, "未知接口" + path, null);
        }
    }

    private JSONObject login(Map<String, String> p) throws Exception {
        String authcode = p.get("authcode");
        if (!authCodes.remove(authcode)) {
            return reply(1002, "授权码无效", null);
        }
        Account account = account(p.get("username"));
        String password = decrypt(p.get("passwd"), authcode);
        if (account == null || !account.password.equals(password)) {
            return reply(1003, "账号或密码错误", null);
        }
        account.token = newToken();
        return userReply(account);
    }

    private JSONObject register(String username, String password) throws Exception {
        if (username == null || !username.matches("[A-Za-z0-9_]{5,20}")) {
            return reply(1005, "账号须为5-20位字母、数字或下划线", null);
        }
        if (account(username) != null) {
            return reply(1006, "账号已存在", null);
        }
        if (password == null || password.length() < 6) {
            return reply(1007, "密码不能少于6位", null);
        }
        Account account = addAccount(username, password);
        return userReply(account);
    }

    private JSONObject sendCode(Map<String, String> p) throws Exception {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return reply(1008, "手机号码格式有误", null);
        }
        String type = p.get("type");
        boolean exists = account(mobile) != null;
        if ("reg".equals(type) && exists) {
            return reply(1009, "该手机号已注册", null);
        }
        if ("ret".equals(type) && !exists) {
            return reply(1010, "该手机号未注册", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[game server] SMS code (" + type + ") for " + mobile + ": " + code);
        return reply(0, "验证码已发送", null);
    }

    private boolean checkSms(Map<String, String> p) {
        String mobile = p.get("mobile");
        String code = p.get("code");
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    private JSONObject mobileRegister(Map<String, String> p) throws Exception {
        if (!checkSms(p)) {
            return reply(1001, "验证码错误", null);
        }
        smsCodes.remove(p.get("mobile"));
        Account account = newAccount(2);
        account.mobile = p.get("mobile");
        return userReply(account);
    }

    /** A password is reset (type ret, sent to the base path) with the ticket that checkcode issued. */
    private JSONObject changePassword(Map<String, String> p, Account user) throws Exception {
        if ("ret".equals(p.get("type"))) {
            Account account = account(p.get("mobile"));
            if (account == null || p.get("code") == null || !p.get("code").equals(resetTickets.remove(p.get("mobile")))) {
                return reply(1001, "验证码错误", null);
            }
            account.password = decrypt(p.get("newpw"), p.get("code"));
            return reply(0, "密码重置成功", null);
        }
        if (user == null) {
            return reply(1011, "请先登录", null);
        }
        if (!user.password.equals(decrypt(p.get("oldpw"), user.secrect))) {
            return reply(1012, "原密码错误", null);
        }
        user.password = decrypt(p.get("newpw"), user.secrect);
        return userReply(user);
    }

    private JSONObject refreshToken(Map<String, String> p) throws Exception {
        String refresh = p.get("refresh_token");
        for (Account account : accounts.values()) {
            String sign = HashUtils.hash(account.uid + p.get("appid") + p.get("devid") + account.secrect).substring(16, 24);
            if (refresh != null && refresh.equals(sign + account.token)) {
                expireTokens = false;
                account.token = newToken();
                return userReply(account);
            }
        }
        return reply(1013, "登录已失效，请重新登录", null);
    }

    private JSONObject bindAccount(Map<String, String> p, Account user) throws Exception {
        if (user == null || user.usertype != 0 && !user.name.isEmpty()) {
            return reply(1014, "该账号已有账号名", null);
        }
        String username = p.get("username");
        if (username == null || !username.matches("[A-Za-z0-9_]{5,20}") || account(username) != null) {
            return reply(1006, "账号不可用", null);
        }
        user.name = username;
        user.password = decrypt(p.get("passwd"), user.secrect);
        if (user.usertype == 0) {
            user.usertype = 1;
        }
        return userReply(user);
    }

    private JSONObject bindMobile(Map<String, String> p, Account user) throws Exception {
        if (user == null || !checkSms(p)) {
            return reply(1001, "验证码错误", null);
        }
        user.mobile = p.get("mobile");
        user.usertype = user.usertype == 0 ? 2 : user.usertype == 1 ? 3 : user.usertype;
        return userReply(user);
    }

    private JSONObject addChild(Map<String, String> p, Account user) throws Exception {
        String sname = p.get("sname");
        if (user == null || sname == null || sname.isEmpty() || sname.length() > 10) {
            return reply(1015, "小号名称不可用", null);
        }
        String[] child = {String.valueOf(user.uid * 100 + user.children.size() + 1), sname, "1"};
        user.children.add(child);
        return reply(0, "", new JSONObject().put("suser", childJson(child)));
    }

    private JSONObject userCenter(Account user) throws Exception {
        if (user == null) {
            return reply(1011, "请先登录", null);
        }
        return reply(0, "", new JSONObject().put("isadult", user.isadult).put("mobile", user.mobile)
                .put("name", user.realName).put("cardid", user.cardid)
                .put("service", new JSONArray().put(new JSONObject().put("name", "客服电话").put("content", "400-800-1234"))
                        .put(new JSONObject().put("name", "客服QQ").put("content", "800012345")))
                .put("voucher_unused", String.valueOf(user.vouchers.size())).put("voucher_used", "0").put("voucher_expire", "0"));
    }

    private JSONObject verify(Map<String, String> p, Account user) throws Exception {
        String cardid = p.get("cardid");
        if (user == null || p.get("name") == null || p.get("name").isEmpty() || cardid == null
                || !cardid.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return reply(1016, "姓名或身份证号码有误", null);
        }
        user.isadult = 1;
        user.realName = p.get("name");
        user.cardid = cardid;
        return reply(0, "实名认证成功", null);
    }

    /** type 0 unused, 1 used, 2 expired; this server keeps only unused ones. */
    private JSONObject vouchers(Map<String, String> p, Account user) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        if (user != null && "0".equals(p.get("type"))) {
            for (String[] voucher : user.vouchers) {
                list.add(new JSONObject().put("name", voucher[2]).put("money", voucher[1]).put("desc", voucher[2]).put("etime", "2099-12-31"));
            }
        }
        return page(p, "voucher", list);
    }

    public synchronized void giveVoucher(Account account, int yuan, String desc) {
        account.vouchers.add(new String[]{"v" + (nextId++), String.valueOf(yuan), desc});
    }

    private JSONObject createOrder(Map<String, String> p, Account user) throws Exception {
        if (user == null) {
            return reply(1011, "请先登录", null);
        }
        Order order = addOrder(user, Integer.parseInt(p.getOrDefault("amount", "0")), p.get("item_name"));
        order.cporder = p.get("cporder");
        JSONArray vouchers = new JSONArray();
        for (String[] voucher : user.vouchers) {
            vouchers.put(new JSONObject().put("voucherid", voucher[0]).put("money", Integer.parseInt(voucher[1])).put("desc", voucher[2]));
        }
        JSONObject paylist = new JSONObject()
                .put("ali", new JSONObject().put("enabled", 1).put("payid", aliPayid))
                .put("bank", new JSONObject().put("enabled", 1).put("payid", "hfb_bank"))
                .put("wx", new JSONObject().put("enabled", 1).put("payid", "hfb_wx").put("isminiprogram", wxMiniProgram)
                        .put("appid", "wx0pay0stand0in").put("userName", "gh_paystandin").put("path", "pages/pay?orderid=" + order.orderid)
                        .put("miniprogramType", 1));
        return reply(0, "", new JSONObject().put("orderid", order.orderid).put("cporder", order.cporder)
                .put("amount", order.amount).put("item_name", order.itemName).put("fcm", user.isadult)
                .put("paylist", paylist)
                .put("voucher", new JSONObject().put("enabled", vouchers.length() > 0 ? 1 : 0).put("voucherlist", vouchers)));
    }

    /** A new unpaid order of account's, as the pay form creates one. */
    public synchronized Order addOrder(Account account, int amount, String itemName) {
        Order order = new Order();
        order.orderid = "O" + System.currentTimeMillis() + (nextId++);
        order.uid = account.uid;
        order.amount = amount;
        order.itemName = itemName;
        order.ctime = System.currentTimeMillis() / 1000;
        orders.put(order.orderid, order);
        return order;
    }

    private JSONObject pay(Map<String, String> p, Account user) throws Exception {
        Order order = orders.get(p.get("orderid"));
        if (user == null || order == null) {
            return reply(1004, "订单不存在", null);
        }
        int cost = (int) Double.parseDouble(p.getOrDefault("cost", "0"));
        String payid = cost >= order.amount ? "voucher" : p.get("payid");
        order.payid = payid;
        String payurl;
        int iswap = 0;
        switch (String.valueOf(payid)) {
            case "voucher":
                order.status = 1;
                user.vouchers.removeIf(v -> java.util.Arrays.asList(String.valueOf(p.get("voucher")).split("_")).contains(v[0]));
                payurl = "";
                break;
            case "hfb_bank":
                payurl = "T" + order.orderid + ",1001," + order.orderid;
                break;
            case "hfb_wx":
                iswap = 1;
                payurl = baseUrl() + "/page/wxpay?orderid=" + order.orderid;
                break;
            default:
                payurl = "out_trade_no=" + order.orderid + "&total_fee=" + (order.amount - cost);
        }
        JSONObject pay = new JSONObject().put("payid", payid).put("iswap", iswap).put("isminiprogram", 0)
                .put("payurl", payurl.isEmpty() ? "" : java.net.URLEncoder.encode(key.aes_en(payurl, user.secrect), "UTF-8"))
                .put("callbackurl", baseUrl() + "/page/paid");
        return reply(0, "", new JSONObject().put("pay", pay));
    }

    private JSONObject myOrders(Map<String, String> p, Account user) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (user != null && order.uid == user.uid && order.status == 1) {
                String ctime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(order.ctime * 1000));
                list.add(new JSONObject().put("orderid", order.orderid).put("ctime", ctime).put("money", order.amount)
                        .put("nomal", new JSONObject().put("amount", "voucher".equals(order.payid) ? "0" : String.valueOf(order.amount)).put("payid", order.payid))
                        .put("voucher", new JSONObject().put("amount", "voucher".equals(order.payid) ? String.valueOf(order.amount) : "0").put("payid", "代金券")));
            }
        }
        return page(p, "order", list);
    }

    /** The page that the request names, with total counting every item. */
    private static JSONObject page(Map<String, String> p, String key, List<JSONObject> items) throws Exception {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        List<JSONObject> shown = items.subList(Math.min(items.size(), (page - 1) * PAGE_SIZE), Math.min(items.size(), page * PAGE_SIZE));
        return reply(0, "", new JSONObject().put("total", items.size()).put(key, new JSONArray(shown)));
    }

    // ---- helpers ----

    private Account newAccount(int usertype) {
        Account account = new Account();
        account.uid = nextUid++;
        account.usertype = usertype;
        account.token = newToken();
        account.secrect = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        accounts.put(account.uid, account);
        return account;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** Encrypted fields come URL-encoded twice: once by the SDK's cipher helper, once by the form. */
    private String decrypt(String value, String secret) throws Exception {
        return value == null ? null : key.aes_de(URLDecoder.decode(value, "UTF-8"), secret);
    }

    private JSONObject userReply(Account account) throws Exception {
        JSONArray children = new JSONArray();
        for (String[] child : account.children) {
            children.put(childJson(child));
        }
        return reply(0, "", new JSONObject().put("uid", account.uid).put("token", account.token)
                .put("secrect", account.secrect).put("usertype", account.usertype).put("name", account.name)
                .put("mobile", account.mobile).put("suser", children));
    }

    private static JSONObject childJson(String[] child) throws Exception {
        return new JSONObject().put("suid", child[0]).put("sname", child[1]).put("status", Integer.parseInt(child[2]));
    }

    private static JSONObject reply(int code, String msg, Object data) throws Exception {
        JSONObject reply = new JSONObject().put("code", code).put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return params;
    }
}
