/*
 * Stand-in server: the account commands of the log-in screens (Register, ForgetPwd, ChgPwd) and the
 * downline registration (RegisterByUpline). Users are the server's in-memory users.
 */
package com.zalnovia.server;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class AuthCommands {
    /** What registering a downline costs its upline. */
    static final int DOWNLINE_FEE = 10000;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AuthCommands() {
    }

    static void register(StandInServer server) {
        server.command("Register", request -> Collections.singletonList(register(server, request)));
        server.command("ForgetPwd", request -> forgetPassword(server, request));
        server.command("ChgPwd", request -> changePassword(server, request));
        server.command("RegisterByUpline", request -> registerByUpline(server, request));
    }

    /** A new account, signed with its own (generated) password; a phone number 0... is kept as 62.... */
    private static Map<String, Object> register(StandInServer server, StandInServer.Request request)
            throws StandInServer.Refusal {
        String login = value(request, "username");
        String password = value(request, "password");
        if (login.isEmpty() || password.isEmpty()
                || !StandInServer.md5(login + request.param("time") + password).equals(request.param("signature"))) {
            throw new StandInServer.Refusal("01", "The registration is not signed with its password");
        }
        String userName = login.startsWith("0") ? "62" + login.substring(1) : login;
        StandInServer.User user = newUser(server, userName, password, request);
        user.upline = value(request, "upline");
        Map<String, Object> answer = message(true, "Your account " + userName
                + " is ready. The password has been sent to " + user.phone + " by SMS.");
        answer.put("username", userName);
        return answer;
    }

    /** A new password for the account, which must be changed at the next log-in. */
    private static Map<String, Object> forgetPassword(StandInServer server, StandInServer.Request request) {
        StandInServer.User user = server.users.get(value(request, "username"));
        if (user == null) {
            return message(false, "There is no account " + value(request, "username"));
        }
        // No SMS or other message is sent in this stub. The new six-digit password (100000 to
        // 999999) is only kept in memory, though the answer below says it was sent.
        user.password = String.valueOf(100000 + RANDOM.nextInt(900000));
        user.needChangePassword = true;
        return message(true, "A new password has been sent to " + (user.phone.isEmpty() ? user.userName : user.phone));
    }

    private static Map<String, Object> changePassword(StandInServer server, StandInServer.Request request)
            throws StandInServer.Refusal {
        StandInServer.User user = server.auth(request);
        String newPassword = value(request, "new_password");
        if (newPassword.isEmpty()) {
            throw new StandInServer.Refusal("12", "The new password is empty");
        }
        user.password = newPassword;
        user.needChangePassword = false;
        return message(true, "Your password has been changed");
    }

    /** A reseller registers a downline; the fee comes from the upline's balance. */
    private static Map<String, Object> registerByUpline(StandInServer server, StandInServer.Request request)
            throws StandInServer.Refusal {
        StandInServer.User upline = server.auth(request);
        String userName = value(request, "reg_username");
        String password = value(request, "reg_password");
        if (userName.isEmpty() || password.isEmpty()) {
            throw new StandInServer.Refusal("13", "The user name and password of the downline are needed");
        }
        synchronized (server.users) {
            if (server.users.containsKey(userName)) {
                throw new StandInServer.Refusal("11", "The user name " + userName + " is taken");
            }
            upline.pay(DOWNLINE_FEE);
            StandInServer.User user = newUser(server, userName, password, request);
            user.upline = upline.userName;
        }
        Map<String, Object> answer = message(true, userName + " is registered as your downline");
        answer.put("new_balance", upline.balance);
        return answer;
    }

    private static StandInServer.User newUser(StandInServer server, String userName, String password,
                                              StandInServer.Request request) throws StandInServer.Refusal {
        synchronized (server.users) {
            if (server.users.containsKey(userName)) {
                throw new StandInServer.Refusal("11", "The account " + userName + " already exists");
            }
            StandInServer.User user = server.addUser(userName, password, 0);
            user.shopName = value(request, "shop_name");
            user.contact = value(request, "contact");
            user.email = value(request, "email");
            user.phone = value(request, "phone");
            if (!value(request, "level").isEmpty()) {
                user.level = value(request, "level");
            }
            return user;
        }
    }

    private static Map<String, Object> message(boolean success, String text) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("success", success);
        answer.put("message", text);
        return answer;
    }

    private static String value(StandInServer.Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value.trim();
    }
}
