// Stand-in for the app's REST backend: sign-in, sign-up, password reset, tokens, app version,
// devices and the enumerator profile with its avatar (LoginApi, TokenApi, VersionApi, ProfileApi,
// CompanyApi).
package com.talvonix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static com.talvonix.stub.StubBackend.err;
import static com.talvonix.stub.StubBackend.obj;
import static com.talvonix.stub.StubBackend.ok;
import static com.talvonix.stub.StubBackend.str;

final class AuthRoutes {
    private AuthRoutes() {}

    private static final String[] FIELDS = {"first_name", "last_name", "contact_number", "password", "education_level", "gender", "email"};

    static void install(StubBackend s) {
        s.route("POST", "v1/enumerators/authenticate", true, r -> {
            JsonObject body = r.obj();
            String id = str(body, "identifier").trim(), password = str(body, "password");
            JsonObject user = id.isEmpty() ? null : s.first("users", u -> id.equalsIgnoreCase(str(u, "email")) || id.equals(str(u, "contact_number")));
            if (user == null || !password.equals(str(user, "password"))) throw err(401, "Invalid identifier or password");
            if (body.has("device_details")) user.add("device_details", body.get("device_details"));
            return s.login(r, user);
        });

        s.route("POST", "v1/enumerators/register", true, r -> {
            String code = r.part("company_joining_access_code");
            JsonObject company = s.first("companies", c -> str(c, "joining_code").equals(code));
            if (company == null) throw err(404, "Unknown company joining code");
            String phone = r.part("enumerator[contact_number]"), email = r.part("enumerator[email]");
            if (phone == null || phone.isEmpty() || r.part("enumerator[password]") == null) throw err(400, "Contact number and password are required");
            if (byPhone(s, phone) != null || (email != null && !email.isEmpty() && byEmail(s, email) != null))
                throw err(409, "User already exists");
            JsonObject user = new JsonObject();
            user.addProperty("_id", s.newId());
            user.addProperty("role", "ENUMERATOR");
            user.addProperty("company_id", str(company, "_id"));
            user.addProperty("tutorial_watched", false);
            applyForm(r, user);
            if (r.file() != null) setAvatar(s, user, r.file());
            s.table("users").add(user);
            return s.login(r, user);
        });

        s.route("GET", "v2/user/exist", true, r -> {
            String code = r.q("company_joining_access_code"), email = r.q("email"), phone = r.q("contact_number");
            JsonObject out = new JsonObject();
            out.addProperty("company_exist", code != null && !code.isEmpty() && s.first("companies", c -> code.equals(str(c, "joining_code"))) != null);
            out.addProperty("email_exist", email != null && !email.isEmpty() && byEmail(s, email) != null);
            out.addProperty("number_exist", phone != null && !phone.isEmpty() && byPhone(s, phone) != null);
            return out;
        });

        s.route("POST", "v2/enumerator/forgotPassword", true, r -> {
            JsonObject user = byPhone(s, str(r.obj(), "contact_number"));
            if (user == null) throw err(404, "No user with this contact number");
            // The app's reset screen takes a six-digit code.
            s.lastOtp = StubBackend.digits(6);
            user.addProperty("forget_password_otp", s.lastOtp);
            user.addProperty("otp_expires_at", System.currentTimeMillis() + s.settings().get("otp_ttl_seconds").getAsLong() * 1000);
            // The app shows this message to the person, as it does the one of the update below.
            return StubBackend.base(200, "A reset code was sent to your phone");
        });

        s.route("PUT", "v2/enumerator/forgotPassword", true, r -> {
            JsonObject body = r.obj();
            JsonObject user = byPhone(s, str(body, "contact_number"));
            if (user == null) throw err(404, "No user with this contact number");
            String otp = str(user, "forget_password_otp");
            if (otp.isEmpty() || !otp.equals(str(body, "forget_password_otp")) || System.currentTimeMillis() > user.get("otp_expires_at").getAsLong())
                throw err(400, "Invalid or expired OTP");
            if (str(body, "password").isEmpty()) throw err(400, "Password is required");
            user.addProperty("password", str(body, "password"));
            user.remove("forget_password_otp");
            user.remove("otp_expires_at");
            return StubBackend.base(200, "Password updated");
        });

        s.route("PATCH", "v1/enumerators/me/password", false, r -> {
            JsonElement body = r.json();
            String password = body.isJsonPrimitive() ? body.getAsString()
                    : !str(r.obj(), "password").isEmpty() ? str(r.obj(), "password") : str(r.obj(), "new_password");
            if (password.isEmpty()) throw err(400, "Password is required");
            r.user.addProperty("password", password);
            return s.login(r, r.user);
        });

        s.route("DELETE", "v2/enumerators/logout", false, r -> {
            String refresh = r.header("refresh_token");
            if (refresh != null) s.refreshTokens.remove(refresh);
            s.tokens.remove(r.header("Authorization").replaceFirst("^(JWT|Bearer) ", "").trim());
            return ok();
        });

        s.route("POST", "v2/token/refresh", true, r -> {
            String userId = s.refreshTokens.get(String.valueOf(r.header("refresh_token")));
            if (userId == null || s.find("users", userId) == null) throw err(401, "Unknown refresh token");
            JsonObject data = new JsonObject();
            data.addProperty("access_token", s.issueAccessToken(userId));
            JsonObject out = ok();
            out.add("data", data);
            return out;
        });

        s.route("POST", "v2/device/update", false, r -> {
            r.user.add("device", r.obj());
            return ok();
        });

        s.route("POST", "v2/app/version", true, r -> {
            JsonObject data = new JsonObject();
            data.addProperty("force_update", s.requiresUpdate(str(r.obj(), "app_version")));
            JsonObject out = ok();
            out.add("data", data);
            return out;
        });

        s.route("GET", "v1/enumerators/me", false, r -> profile(s, r, r.actor()));

        s.route("PATCH", "v1/enumerators/me/tutorial", false, r -> {
            JsonObject user = r.actor();
            String pages = str(r.obj(), "tutorial_watched_pages");
            user.addProperty("tutorial_watched_pages", pages);
            return profile(s, r, user);
        });

        s.route("PATCH", "v1/enumerators/me/contact-number", false, r -> {
            JsonObject user = r.actor();
            String phone = str(r.obj(), "contact_number");
            if (phone.isEmpty()) throw err(400, "Contact number is required");
            JsonObject other = byPhone(s, phone);
            if (other != null && other != user) throw err(409, "Contact number already in use");
            user.addProperty("contact_number", phone);
            return profile(s, r, user);
        });

        s.route("PATCH", "v1/enumerators/me", false, r -> {
            JsonObject user = r.actor();
            if (r.file() != null) setAvatar(s, user, r.file());
            else applyForm(r, user);
            return profile(s, r, user);
        });

        // avatar_url; the app fetches it by POST with {"enumerator_id"}, a browser by GET.
        for (String method : new String[]{"GET", "POST"})
            s.route(method, "v1/enumerators/{id}/avatar", false, r -> {
                JsonObject user = s.find("users", r.p(1));
                if (user == null) throw err(404, "Unknown enumerator");
                byte[] stored = s.blobs.get("avatar:" + r.p(1));
                return new StubBackend.Raw(stored != null ? str(user, "avatar_type") : "image/png", stored != null ? stored : StubBackend.png(r.p(1)));
            });

        s.route("GET", "v1/companies", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("companies", c -> true)) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(c, "_id"));
                o.addProperty("company_name", str(c, "company_name"));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("companies", list);
            return out;
        });
    }

    static JsonObject byPhone(StubBackend s, String phone) {
        return phone == null || phone.isEmpty() ? null : s.first("users", u -> phone.equals(str(u, "contact_number")));
    }

    static JsonObject byEmail(StubBackend s, String email) {
        return s.first("users", u -> email.equalsIgnoreCase(str(u, "email")));
    }

    /** Profile: the user under "profile", the key the app reads. */
    private static JsonObject profile(StubBackend s, StubBackend.Req r, JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("profile", s.profile(r, user));
        return out;
    }

    /** The enumerator[...] form fields of sign-up and of the profile edit. */
    private static void applyForm(StubBackend.Req r, JsonObject user) {
        for (String f : FIELDS) {
            String v = r.part("enumerator[" + f + "]");
            if (v != null) user.addProperty(f, v);
        }
        List<String> languages = r.texts("enumerator[languages][]");
        if (!languages.isEmpty()) user.add("languages", StubBackend.GSON.toJsonTree(languages));
        JsonObject location = obj(user, "location");
        String city = r.part("enumerator[location][city]"), country = r.part("enumerator[location][country]");
        if (city != null) location.addProperty("city", city);
        if (country != null) location.addProperty("country", country);
        List<String> coordinates = r.texts("enumerator[location][coordinates][]");
        if (coordinates.size() == 2) {
            location.addProperty("latitude", coordinates.get(0));
            location.addProperty("longitude", coordinates.get(1));
        }
        user.add("location", location);
        if (!user.has("languages")) user.add("languages", new JsonArray());
    }

    private static void setAvatar(StubBackend s, JsonObject user, StubBackend.Part file) {
        s.blobs.put("avatar:" + str(user, "_id"), file.data);
        user.addProperty("avatar_type", file.type);
        user.addProperty("image_updated_at", StubBackend.now());
    }
}
