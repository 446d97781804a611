// Stand-in for the app's REST backend: points of interest and the supervisor's side (teams,
// locations, reviews, ratings, activity logs, tracks) with the two feedback pages on
// BASE_WEB_VIEW_URL (POIApi, SupervisorApi, RatingApi and the review routes of SurveyApi).
package com.talvonix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvonix.stub.StubBackend.arr;
import static com.talvonix.stub.StubBackend.array;
import static com.talvonix.stub.StubBackend.err;
import static com.talvonix.stub.StubBackend.obj;
import static com.talvonix.stub.StubBackend.ok;
import static com.talvonix.stub.StubBackend.str;

final class FieldRoutes {
    private FieldRoutes() {}

    private static final List<String> READY = Arrays.asList("ReadyForApproval", "ReadyForRejection", "ReadyForRevisit", "ReadyForQC");
    private static final String FEEDBACK_FORM = "v1/supervisor/supervisor-feedback-form/survey/{s}/response/{r}/supervisor/{id}";

    static void install(StubBackend s) {
        s.route("POST", "v1/surveys/{s}/grids/{g}/poi", false, r -> {
            s.survey(r, r.p(1));
            List<JsonObject> pois = new ArrayList<>();
            for (JsonObject p : s.where("pois", p -> str(p, "surveyId").equals(r.p(1)) && str(p, "gridBoxId").equals(r.p(2)))) pois.add(poi(s, p));
            return pois(pois);
        });

        s.route("POST", "v1/surveys/{s}/poi", false, r -> {
            s.survey(r, r.p(1));
            JsonObject poi = new JsonObject();
            poi.addProperty("_id", s.newId());
            placePoi(s, r, poi);
            poi.addProperty("_by", str(r.actor(), "_id"));
            poi.addProperty("enumeratorId", str(r.actor(), "_id"));
            JsonArray categories = arr(r.obj(), "category_ids");
            poi.add("categories", categories);
            poi.addProperty("categoryId", categories.size() > 0 ? categories.get(0).getAsString() : "");
            s.table("pois").add(poi);
            JsonObject out = new JsonObject();
            out.addProperty("poi_id", str(poi, "_id"));
            return out;
        });

        // Attaching an existing point to this survey and grid; its last submission comes back for autofill.
        s.route("PUT", "v1/surveys/{s}/poi/{p}", false, r -> {
            s.survey(r, r.p(1));
            JsonObject poi = s.find("pois", r.p(2));
            if (poi == null) throw err(404, "Unknown point of interest");
            placePoi(s, r, poi);
            JsonObject out = new JsonObject();
            out.addProperty("poi_id", str(poi, "_id"));
            out.add("submission_data", submission(poi, latestResponse(s, poi, str(poi, "surveyId"))));
            return out;
        });

        // The survey's autofillWith option names the response of this survey that fills the form.
        s.route("POST", "v1/surveys/{s}/grid/{g}/poi/{p}/autofill-response", false, r -> {
            JsonObject survey = s.survey(r, r.p(1)), poi = s.find("pois", r.p(3));
            if (poi == null || !str(poi, "gridBoxId").equals(r.p(2))) throw err(404, "Unknown point of interest");
            JsonObject out = ok();
            out.add("submission_data", submission(poi, autofillSource(s, r.p(1), str(survey, "autofillWith"), r.p(2), r.p(3))));
            return out;
        });

        s.route("GET", "v1/poi/nearby", false, r -> {
            double lat = Double.parseDouble(String.valueOf(r.q("latitude"))), lng = Double.parseDouble(String.valueOf(r.q("longitude")));
            double radius = s.settings().get("nearby_radius_m").getAsDouble();
            List<String> surveys = new ArrayList<>();
            for (JsonObject x : s.surveysOf(r.actor())) surveys.add(str(x, "_id"));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject p : s.where("pois", p -> surveys.contains(str(p, "surveyId")))) {
                double d = distance(lat, lng, obj(p, "pinpoint").get("latitude").getAsDouble(), obj(p, "pinpoint").get("longitude").getAsDouble());
                if (d > radius) continue;
                JsonObject o = poi(s, p);
                o.addProperty("distanceFromCurrent", d);
                near.add(o);
            }
            near.sort((a, b) -> Double.compare(a.get("distanceFromCurrent").getAsDouble(), b.get("distanceFromCurrent").getAsDouble()));
            return pois(near);
        });

        s.route("GET", "v1/supervisor/get-teams", false, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : s.teamsOf(supervisor(s, r)))
                for (JsonObject survey : s.where("surveys", x -> str(x, "associated_team_id").equals(str(t, "_id")))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("team_id", str(t, "_id"));
                    row.addProperty("team_name", str(t, "name"));
                    row.addProperty("survey_id", str(survey, "_id"));
                    row.addProperty("supervisor_id", str(t, "supervisor_id"));
                    row.addProperty("survey_name", str(survey, "name"));
                    row.addProperty("total_members", t.getAsJsonArray("members").size());
                    row.addProperty("survey_status", str(survey, "status"));
                    row.add("supervisor_feedback_enabled", t.get("supervisor_feedback_enabled"));
                    rows.add(row);
                }
            JsonObject out = new JsonObject();
            out.add("teams", array(rows));
            return out;
        });

        s.route("GET", "v1/supervisor/get-enumerators-by-team-id/{t}", false, r -> {
            JsonObject team = s.find("teams", r.p(1));
            if (team == null || !str(team, "supervisor_id").equals(str(supervisor(s, r), "_id"))) throw err(404, "Unknown team");
            List<JsonObject> members = new ArrayList<>();
            for (JsonElement id : team.getAsJsonArray("members")) {
                JsonObject e = s.profile(r, s.find("users", id.getAsString()));
                e.addProperty("teamId", r.p(1));
                members.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("enumerators", array(members));
            return out;
        });

        s.route("GET", "v1/supervisor/survey", false, r -> {
            JsonObject sup = supervisor(s, r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : s.surveysOf(sup)) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(x, "_id"));
                o.addProperty("name", str(x, "name"));
                o.addProperty("supervisor_id", str(sup, "_id"));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("surveys", array(list));
            return out;
        });

        s.route("GET", "v1/supervisor/survey/{s}/locations", false, r -> {
            JsonObject sup = supervisor(s, r);
            s.survey(r, r.p(1));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : s.where("grids", g -> str(g, "survey_id").equals(r.p(1)))) {
                JsonObject o = SurveyRoutes.grid(s, g);
                o.addProperty("s_id", r.p(1));
                o.addProperty("supervisorId", str(sup, "_id"));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("grid_boxes", array(list));
            return out;
        });

        s.route("GET", "v1/surveys/{s}/pois", false, r -> {
            JsonObject sup = supervisor(s, r);
            s.survey(r, r.p(1));
            JsonArray list = new JsonArray();
            for (JsonObject p : s.where("pois", p -> str(p, "surveyId").equals(r.p(1)) && str(p, "gridBoxId").equals(String.valueOf(r.q("grid_box_id"))))) {
                JsonObject last = latestResponse(s, p, r.p(1));
                JsonObject o = new JsonObject();
                o.addProperty("point_of_interest_id", str(p, "_id"));
                o.addProperty("surveyId", r.p(1));
                o.addProperty("gridBoxId", str(p, "gridBoxId"));
                o.add("pinpoint", obj(p, "pinpoint"));
                o.addProperty("title", str(p, "title"));
                if (last != null) o.addProperty("response_id", str(last, "_id"));
                o.addProperty("supervisorId", str(sup, "_id"));
                o.addProperty("shop_name", str(p, "title"));
                o.add("categories", arr(p, "categories"));
                list.add(o);
            }
            return list;
        });

        s.route("POST", "v1/supervisor/enumerator-rating", false, r -> {
            JsonObject sup = supervisor(s, r), body = r.obj();
            if (s.find("users", str(body, "enumeratorId")) == null || !s.scope(sup).contains(str(body, "enumeratorId")))
                throw err(404, "Unknown enumerator");
            double value = body.get("rating").getAsDouble();
            if (value < 0 || value > 5) throw err(400, "Rating must be between 0 and 5");
            JsonObject rating = review(s, sup, str(body, "enumeratorId"), str(body, "surveyId"));
            if (rating == null) {
                rating = new JsonObject();
                rating.addProperty("_id", s.newId());
                rating.addProperty("supervisorId", str(sup, "_id"));
                rating.addProperty("enumeratorId", str(body, "enumeratorId"));
                rating.addProperty("surveyId", str(body, "surveyId"));
                rating.addProperty("accountId", str(sup, "company_id"));
                rating.addProperty("createdAt", StubBackend.now());
                s.table("ratings").add(rating);
            }
            rating.addProperty("rating", value);
            rating.addProperty("comments", str(body, "comments"));
            rating.addProperty("updatedAt", StubBackend.now());
            return rating(s, r, rating);
        });

        s.route("POST", "v1/supervisor/get-enumerator-reviews", false, r -> {
            String enumerator = str(r.obj(), "enumeratorId");
            if (!s.scope(r.user).contains(enumerator)) throw err(404, "Unknown enumerator");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : s.where("ratings", x -> str(x, "enumeratorId").equals(enumerator))) list.add(rating(s, r, x));
            JsonObject out = new JsonObject();
            out.add("reviews", array(list));
            return out;
        });

        s.route("POST", "v1/supervisor/get-review-by-survey-supervisor-enumerator", false, r -> {
            JsonObject body = r.obj(), sup = s.find("users", str(body, "supervisorId"));
            JsonObject rating = sup == null ? null : review(s, sup, str(body, "enumeratorId"), str(body, "surveyId"));
            if (rating == null) throw err(404, "No review yet");
            return rating(s, r, rating);
        });

        for (String verdict : new String[]{"approve", "reject"})
            s.route("PATCH", "v1/supervisor/response/{r}/" + verdict, false, r -> {
                supervisor(s, r);
                JsonObject resp = SurveyRoutes.ownResponse(s, r, r.p(1));
                resp.addProperty("status", verdict.equals("approve") ? "APPROVED" : "REJECTED");
                resp.addProperty("response_feedback", str(r.obj(), "response_feedback"));
                return msg("Response " + (verdict.equals("approve") ? "approved" : "rejected"));
            });

        s.route("PUT", "v1/supervisor/updateReadyStatusFlag", false, r -> {
            supervisor(s, r);
            String flag = str(r.obj(), "ready_status_flag");
            if (!flag.equals("ASSIGNED_TO_ENUMERATOR") && !flag.equals("ASSIGNED_TO_SUPERVISOR")) throw err(400, "Unknown ready status flag");
            for (JsonElement id : arr(r.obj(), "responseIds")) SurveyRoutes.ownResponse(s, r, id.getAsString()).addProperty("ready_status_flag", flag);
            return msg("Ready status flag updated");
        });

        s.route("PUT", "v1/supervisor/updateReadyStatus/{r}", false, r -> {
            JsonObject resp = SurveyRoutes.ownResponse(s, r, r.p(1)), body = r.obj();
            if (!READY.contains(str(body, "ready_status"))) throw err(400, "Unknown ready status");
            resp.addProperty("ready_status", str(body, "ready_status"));
            resp.addProperty("ready_status_message", str(body, "ready_status_message"));
            return msg("Ready status updated");
        });

        s.route("PATCH", "v1/supervisor/update-enumerator-response", false, r -> {
            supervisor(s, r);
            JsonObject body = r.obj(), resp = SurveyRoutes.ownResponse(s, r, str(body, "responseId"));
            JsonArray answers = arr(resp, "answers");
            for (JsonElement e : arr(body, "answers")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("mySurveySubmissionId", str(resp, "_id"));
                for (int i = answers.size() - 1; i >= 0; i--) {
                    JsonObject old = answers.get(i).getAsJsonObject();
                    if (str(old, "question_id").equals(str(a, "question_id")) && str(old, "repeatable_id").equals(str(a, "repeatable_id"))) answers.remove(i);
                }
                answers.add(a);
            }
            resp.add("answers", answers);
            JsonObject change = obj(body, "change_stats");
            resp.addProperty("image_count", StubBackend.num(resp, "image_count") + StubBackend.num(change, "total_images"));
            resp.addProperty("video_count", StubBackend.num(resp, "video_count") + StubBackend.num(change, "total_videos"));
            JsonArray flags = arr(resp, "flags");
            boolean flagged = false;
            for (JsonElement f : flags) flagged |= "SURVEY_SUBMISSION_UPDATED_BY_SUPERVISOR".equals(str(f.getAsJsonObject(), "flag_name"));
            if (!flagged) {
                JsonObject f = new JsonObject();
                f.addProperty("_id", s.newId());
                f.addProperty("flag_name", "SURVEY_SUBMISSION_UPDATED_BY_SUPERVISOR");
                flags.add(f);
            }
            resp.add("flags", flags);
            return msg("Response updated");
        });

        s.route("POST", "v1/supervisor/log", false, r -> {
            supervisor(s, r);
            String last = "";
            for (JsonElement e : r.list()) {
                JsonObject log = e.getAsJsonObject().deepCopy();
                last = s.newId();
                log.addProperty("_id", last);
                log.addProperty("received_at", StubBackend.now());
                s.table("supervisor_logs").add(log);
            }
            JsonObject out = ok();
            out.addProperty("_id", last);
            return out;
        });

        s.route("POST", "v1/supervisor/track", false, r -> {
            supervisor(s, r);
            for (JsonElement e : r.list()) {
                JsonObject track = e.getAsJsonObject().deepCopy();
                track.addProperty("received_at", StubBackend.now());
                s.table("supervisor_tracks").add(track);
            }
            return ok();
        });

        s.route("GET", FEEDBACK_FORM, false, r -> {
            JsonObject resp = feedbackTarget(s, r);
            StringBuilder fields = new StringBuilder();
            for (JsonElement e : s.table("feedback_form")) {
                JsonObject f = e.getAsJsonObject();
                fields.append("<p><label>").append(html(str(f, "label"))).append("<br>").append("rating".equals(str(f, "type"))
                        ? "<select name=\"" + str(f, "id") + "\"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select>"
                        : "<textarea name=\"" + str(f, "id") + "\"></textarea>").append("</label></p>");
            }
            return page("Feedback", "<h3>" + html(str(obj(resp, "survey"), "name")) + ": " + html(str(obj(resp, "enumerator"), "name"))
                    + "</h3><form method=\"post\">" + fields + "<button type=\"submit\">Submit</button></form>");
        });

        // The form posts here without the app's headers; the page it gets back tells the app it is done.
        s.route("POST", FEEDBACK_FORM, true, r -> {
            JsonObject resp = s.find("responses", r.p(2)), sup = s.find("users", r.p(3));
            if (resp == null || sup == null || !s.scope(sup).contains(str(resp, "enumeratorId")))
                return page("Feedback", "<p>Not found</p><script>Android.onError()</script>");
            JsonArray feedback = new JsonArray();
            String form = new String(r.body, StandardCharsets.UTF_8);
            for (JsonElement e : s.table("feedback_form")) {
                JsonObject f = e.getAsJsonObject(), item = new JsonObject();
                String value = "";
                for (String pair : form.split("&"))
                    if (pair.startsWith(str(f, "id") + "=")) value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8");
                item.addProperty("id", str(f, "id"));
                item.addProperty("label", str(f, "label"));
                item.addProperty("value", value);
                item.addProperty("type", str(f, "type"));
                feedback.add(item);
            }
            JsonObject old = obj(resp, "supervisor_feedback"), given = new JsonObject();
            given.add("feedback", feedback);
            given.addProperty("name", str(sup, "first_name") + " " + str(sup, "last_name"));
            given.addProperty("supervisor", str(sup, "_id"));
            given.addProperty("createdAt", old.has("createdAt") ? str(old, "createdAt") : StubBackend.now());
            given.addProperty("updatedAt", StubBackend.now());
            resp.add("supervisor_feedback", given);
            return page("Feedback", "<p>Thank you</p><script>Android.onSubmitted()</script>");
        });

        s.route("GET", "v1/supervisor/supervisor-feedback-response/survey/{s}/response/{r}", false, r -> {
            JsonObject resp = feedbackTarget(s, r), given = obj(resp, "supervisor_feedback");
            if (!given.has("feedback")) return page("Feedback", "<p>No feedback yet</p>");
            StringBuilder rows = new StringBuilder("<h3>" + html(str(given, "name")) + "</h3><dl>");
            for (JsonElement e : arr(given, "feedback"))
                rows.append("<dt>").append(html(str(e.getAsJsonObject(), "label"))).append("</dt><dd>").append(html(str(e.getAsJsonObject(), "value"))).append("</dd>");
            return page("Feedback", rows + "</dl>");
        });
    }

    private static JsonObject supervisor(StubBackend s, StubBackend.Req r) {
        if (!s.isSupervisor(r.user)) throw err(403, "Supervisors only");
        return r.user;
    }

    /** A point with its response counts from the stored responses. */
    private static JsonObject poi(StubBackend s, JsonObject p) {
        JsonObject o = p.deepCopy();
        List<JsonObject> at = s.where("responses", x -> str(x, "point_of_interest_id").equals(str(p, "_id")) && !"CANCELLED".equals(str(x, "status")));
        o.addProperty("total_count", at.size());
        o.addProperty("pending_count", (int) at.stream().filter(x -> "PENDING".equals(str(x, "status"))).count());
        o.addProperty("approved_count", (int) at.stream().filter(x -> "APPROVED".equals(str(x, "status"))).count());
        return o;
    }

    private static JsonObject pois(List<JsonObject> list) {
        JsonObject out = new JsonObject();
        out.add("pois", array(list));
        return out;
    }

    /** Sets a point's survey, grid, title and pin from the body of a create or attach. */
    private static void placePoi(StubBackend s, StubBackend.Req r, JsonObject poi) {
        JsonObject body = r.obj();
        JsonObject grid = s.find("grids", str(body, "grid_box_id"));
        if (grid == null || !str(grid, "survey_id").equals(r.p(1))) throw err(404, "Unknown grid box");
        if (str(body, "title").trim().isEmpty()) throw err(400, "Title is required");
        poi.addProperty("surveyId", r.p(1));
        poi.addProperty("gridBoxId", str(grid, "_id"));
        poi.addProperty("title", str(body, "title").trim());
        JsonObject pin = new JsonObject();
        pin.add("latitude", body.get("latitude"));
        pin.add("longitude", body.get("longitude"));
        if (body.has("accuracy")) pin.add("accuracy", body.get("accuracy"));
        poi.add("pinpoint", pin);
        poi.addProperty("created_at_by_app", str(body, "created_at_by_app"));
        poi.addProperty("created_for", str(body, "created_for"));
    }

    private static JsonObject latestResponse(StubBackend s, JsonObject poi, String surveyId) {
        return autofillSource(s, surveyId, "LATEST_POI", "", str(poi, "_id"));
    }

    /**
     * The survey's response that an autofill option (AutoFillOptions) names: the latest or the
     * oldest, at the point, in the grid box or anywhere; none for no option.
     */
    private static JsonObject autofillSource(StubBackend s, String surveyId, String option, String gridId, String poiId) {
        if (!option.matches("(LATEST|OLDEST)(_POI|_GRID)?")) return null;
        int later = option.startsWith("LATEST") ? 1 : -1;
        JsonObject pick = null;
        for (JsonObject x : s.where("responses", x -> str(obj(x, "survey"), "_id").equals(surveyId) && !"CANCELLED".equals(str(x, "status"))
                && (!option.endsWith("_POI") || str(x, "point_of_interest_id").equals(poiId))
                && (!option.endsWith("_GRID") || str(x, "grid_box_id").equals(gridId))))
            if (pick == null || Integer.signum(str(x, "conducted_at").compareTo(str(pick, "conducted_at"))) == later) pick = x;
        return pick;
    }

    /** SubmissionResponse: the answers of the response given, or only the point's own data. */
    private static JsonObject submission(JsonObject poi, JsonObject last) {
        JsonObject out = new JsonObject();
        out.addProperty("submission_id", last == null ? "" : str(last, "_id"));
        out.add("listings", last == null ? new JsonArray() : arr(last, "answers").deepCopy());
        out.addProperty("conducted_at", last == null ? "" : str(last, "conducted_at"));
        if (poi.has("data")) out.add("data", poi.get("data"));
        return out;
    }

    private static JsonObject review(StubBackend s, JsonObject sup, String enumerator, String survey) {
        return s.first("ratings", x -> str(x, "supervisorId").equals(str(sup, "_id")) && str(x, "enumeratorId").equals(enumerator)
                && str(x, "surveyId").equals(survey));
    }

    /** Rating: with its supervisor's name and the enumerator's current average and count. */
    private static JsonObject rating(StubBackend s, StubBackend.Req r, JsonObject rating) {
        JsonObject o = rating.deepCopy(), sup = s.find("users", str(rating, "supervisorId")), who = new JsonObject();
        who.addProperty("_id", str(sup, "_id"));
        who.addProperty("firstName", str(sup, "first_name"));
        who.addProperty("lastName", str(sup, "last_name"));
        o.add("supervisor", who);
        JsonObject enumerator = s.profile(r, s.find("users", str(rating, "enumeratorId")));
        o.add("averageRating", enumerator.get("averageRating"));
        o.add("reviewCount", enumerator.get("reviewCount"));
        return o;
    }

    private static JsonObject msg(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("msg", text);
        return out;
    }

    private static JsonObject feedbackTarget(StubBackend s, StubBackend.Req r) {
        JsonObject resp = s.find("responses", r.p(2));
        if (resp == null || !str(obj(resp, "survey"), "_id").equals(r.p(1)) || !s.scope(r.user).contains(str(resp, "enumeratorId")))
            throw err(404, "<p>Not found</p>");
        return resp;
    }

    private static StubBackend.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new StubBackend.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Metres between two points on a sphere. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
