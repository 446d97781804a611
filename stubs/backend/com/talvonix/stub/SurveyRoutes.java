// Stand-in for the app's REST backend: surveys, questions, grids, responses and their media,
// drafts, schedules, tasks, customer codes, day logs and tracks (SurveyApi, SchedulerApi,
// SurveyTaskApi, ActivityApi, UserTrackApi) and the multimedia URL.
package com.talvonix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.talvonix.stub.StubBackend.arr;
import static com.talvonix.stub.StubBackend.array;
import static com.talvonix.stub.StubBackend.err;
import static com.talvonix.stub.StubBackend.num;
import static com.talvonix.stub.StubBackend.obj;
import static com.talvonix.stub.StubBackend.ok;
import static com.talvonix.stub.StubBackend.str;

final class SurveyRoutes {
    private SurveyRoutes() {}

    static final List<String> PROGRESS = Arrays.asList("NOT_STARTED", "IN_PROGRESS", "COMPLETED_BY_ENUMERATOR",
            "BACK_TO_FIELD", "COMPLETED_BY_FIELD", "COMPLETED_BY_QC", "COMPLETED");

    /** Flags the app sends as booleans, and the flag names it shows for them. */
    private static final String[][] FLAGS = {{"isMinTimeViolated", "MIN_TIME_VIOLATED"}, {"isMaxTimeViolated", "MAX_TIME_VIOLATED"},
            {"surveyVisitCountExceeded", "VISIT_COUNT_EXCEEDED"}, {"warningRangeViolated", "WARNING_RANGE_VIOLATED"},
            {"questionMinTimeViolated", "questionMinTimeViolated"}, {"questionMaxTimeViolated", "questionMaxTimeViolated"}};

    static void install(StubBackend s) {
        s.route("GET", "v1/surveys", false, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : s.surveysOf(r.actor())) {
                JsonObject copy = x.deepCopy();
                copy.remove("questions");
                list.add(copy);
            }
            JsonObject out = page(list, r.q("page"), s.settings().get("surveys_per_page").getAsInt(), "data");
            int page = out.get("current_page").getAsInt(), pages = Math.max(1, out.get("total_pages").getAsInt());
            out.addProperty("total_pages", pages);
            out.addProperty("per_page", s.settings().get("surveys_per_page").getAsInt());
            out.addProperty("next_page", page < pages ? page + 1 : 0);
            out.addProperty("previous_page", page > 1 ? page - 1 : 0);
            return out;
        });

        s.route("POST", "v1/surveys/surveys-status", false, r -> {
            List<JsonObject> mine = s.surveysOf(r.actor());
            JsonArray list = new JsonArray();
            for (JsonElement id : arr(r.obj(), "survey_ids")) {
                JsonObject survey = s.find("surveys", id.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("_id", id.getAsString());
                o.addProperty("status", survey != null && mine.contains(survey) ? str(survey, "status") : "NOT_AUTHORIZED");
                if (survey != null) {
                    o.addProperty("start_date_time", str(survey, "start_date_time"));
                    o.addProperty("end_date_time", str(survey, "end_date_time"));
                }
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("surveys", list);
            return out;
        });

        s.route("GET", "v1/supervisor/surveys/{id}", false, r -> {
            JsonObject out = new JsonObject();
            out.add("survey", s.survey(r, r.p(1)).deepCopy());
            return out;
        });

        s.route("POST", "v1/surveys/{id}/questions", false, r -> {
            JsonObject survey = s.survey(r, r.p(1));
            boolean visible = "PUBLISHED".equals(str(survey, "status")) || "true".equals(r.q("allow_unpublished"));
            JsonObject out = new JsonObject();
            out.add("questions", visible ? arr(survey, "questions").deepCopy() : new JsonArray());
            return out;
        });

        s.route("POST", "v1/surveys/{id}/grids", false, r -> {
            s.survey(r, r.p(1));
            List<JsonObject> grids = new ArrayList<>();
            for (JsonObject g : s.where("grids", g -> str(g, "survey_id").equals(r.p(1)))) grids.add(grid(s, g));
            JsonObject out = new JsonObject();
            out.add("grid_boxes", array(grids));
            return out;
        });

        s.route("PATCH", "v1/surveys/grid-submissions", false, r -> {
            String last = "";
            for (JsonElement e : arr(r.obj(), "grids")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject grid = s.find("grids", str(g, "grid_box_id"));
                if (grid == null || (!str(g, "survey_id").isEmpty() && !str(g, "survey_id").equals(str(grid, "survey_id"))))
                    throw err(404, "Unknown grid box " + str(g, "grid_box_id"));
                s.survey(r, str(grid, "survey_id"));
                if (!PROGRESS.contains(str(g, "progress_status"))) throw err(400, "Unknown progress status");
                grid.addProperty("progress_status", str(g, "progress_status"));
                grid.addProperty("comment", str(g, "comment"));
                last = str(grid, "_id");
            }
            JsonObject out = ok();
            out.addProperty("_id", last);
            return out;
        });

        s.route("POST", "v1/surveys/{id}/questions/{q}/unique", false, r -> {
            String given = str(r.obj(), "given_answer");
            boolean violated = !given.isEmpty() && !s.where("responses", x -> str(obj(x, "survey"), "_id").equals(r.p(1))
                    && !"CANCELLED".equals(str(x, "status")) && answerValues(x, r.p(2)).contains(given)).isEmpty();
            JsonObject out = new JsonObject();
            out.addProperty("uniqueness_violated", violated);
            return out;
        });

        s.route("POST", "v2/enumerator/send-otp", false, r -> {
            JsonObject body = r.obj();
            s.lastOtp = StubBackend.digits(num(body, "digitsLimit") > 0 ? num(body, "digitsLimit") : 4);
            JsonObject data = new JsonObject();
            data.addProperty("otp", s.lastOtp);
            data.addProperty("contact_number", str(body, "contact_number"));
            JsonObject out = StubBackend.base(200, "A code was sent to the respondent's phone");
            out.add("data", data);
            return out;
        });

        s.route("POST", "v1/surveys/{id}/respond", false, r -> {
            JsonObject survey = s.survey(r, r.p(1)), body = r.obj(), user = r.actor();
            JsonObject location = obj(body, "location");
            JsonObject grid = s.find("grids", str(location, "grid_box_id"));
            if (grid != null && str(grid, "progress_status").startsWith("COMPLETED")) throw err(422, "Grid box is completed");
            JsonObject resp = body.deepCopy();
            resp.remove("responses");
            String id = s.newId();
            resp.addProperty("_id", id);
            resp.addProperty("created_at", StubBackend.now());
            resp.addProperty("enumeratorId", str(user, "_id"));
            JsonObject info = new JsonObject();
            info.addProperty("_id", str(user, "_id"));
            info.addProperty("name", str(user, "first_name") + " " + str(user, "last_name"));
            resp.add("enumerator", info);
            JsonObject basic = new JsonObject();
            basic.addProperty("_id", str(survey, "_id"));
            basic.addProperty("name", str(survey, "name"));
            resp.add("survey", basic);
            JsonObject poi = s.find("pois", str(location, "point_of_interest_id"));
            JsonObject place = new JsonObject(), poiBasic = new JsonObject();
            poiBasic.addProperty("title", poi != null ? str(poi, "title") : str(location, "point_of_interest_name"));
            if (poi != null) {
                poiBasic.add("lat", obj(poi, "pinpoint").get("latitude"));
                poiBasic.add("lng", obj(poi, "pinpoint").get("longitude"));
            }
            place.add("point_of_interest", poiBasic);
            place.add("exact_point", obj(location, "exact_point"));
            resp.add("location", place);
            resp.addProperty("point_of_interest_id", str(location, "point_of_interest_id"));
            resp.addProperty("grid_box_id", str(location, "grid_box_id"));
            resp.addProperty("grid_label", grid != null ? str(grid, "label") : str(location, "grid_box_name"));
            resp.addProperty("status", str(body, "cancellation_reason").isEmpty() ? "PENDING" : "CANCELLED");
            JsonArray answers = arr(body, "responses").deepCopy();
            for (JsonElement a : answers) a.getAsJsonObject().addProperty("mySurveySubmissionId", id);
            resp.add("answers", answers);
            JsonArray flags = new JsonArray();
            for (String[] f : FLAGS) if ("true".equals(str(body, f[0]))) flags.add(flag(s, f[1]));
            if (!"PUBLISHED".equals(str(survey, "status"))) flags.add(flag(s, "RECEIVED_WHILE_UNPUBLISHED"));
            resp.add("flags", flags);
            s.table("responses").add(resp);
            JsonObject ref = new JsonObject();
            ref.addProperty("_id", id);
            JsonObject out = new JsonObject();
            out.add("response", ref);
            return out;
        });

        s.route("POST", "v1/responses/{id}/media/consent", false, r -> upload(s, r, "consent_file", "", "consent"));
        s.route("POST", "v1/responses/{id}/questions/{q}/record/{rep}", false, r -> upload(s, r, "audio", r.p(2), r.p(3)));
        s.route("POST", "v1/responses/{id}/questions/{q}/video/{rep}", false, r -> upload(s, r, "video", r.p(2), r.p(3)));
        s.route("POST", "v1/responses/{id}/questions/{q}/image/{rep}", false, r -> upload(s, r, "image", r.p(2), r.p(3)));
        s.route("POST", "v1/responses/{id}/questions/{q}/images/{rep}", false, r -> upload(s, r, "image", r.p(2), r.p(3)));
        s.route("PUT", "v1/responses/{id}/questions/{q}/image/{rep}", false, r -> {
            JsonObject resp = ownResponse(s, r, r.p(1));
            JsonObject media = s.first("media", m -> str(m, "response_id").equals(str(resp, "_id")) && str(m, "question_id").equals(r.p(2))
                    && str(m, "repeatable_id").equals(r.p(3)) && str(m, "kind").equals("image"));
            StubBackend.Part file = r.file();
            if (media == null) throw err(404, "No image uploaded for this question");
            if (file == null) throw err(400, "No file");
            media.addProperty("file_name", file.filename);
            media.addProperty("content_type", file.type);
            recordFileName(resp, media);
            for (String field : new String[]{"centroid_x", "centroid_y"}) if (r.part(field) != null) media.addProperty(field, r.part(field));
            media.add("detections", StubBackend.GSON.toJsonTree(r.texts("detections")));
            s.blobs.put("media:" + str(media, "_id"), file.data);
            return ok();
        });

        s.route("GET", "v1/surveys/{id}/multimedia", false, r -> {
            String path = String.valueOf(r.q("path")), name = path.substring(path.lastIndexOf('/') + 1);
            if ("question_image".equals(r.q("type"))) {
                for (JsonElement q : arr(s.survey(r, r.p(1)), "questions")) {
                    String image = str(q.getAsJsonObject(), "image");
                    if (!image.isEmpty() && image.substring(image.lastIndexOf('/') + 1).equals(name))
                        return new StubBackend.Raw("image/png", StubBackend.png(r.p(1) + name));
                }
                throw err(404, "No such question image");
            }
            String responseId = r.q("response_id"), questionId = r.q("question_id");
            JsonObject media = s.first("media", m -> {
                String file = str(m, "file_name");
                JsonObject resp = s.find("responses", str(m, "response_id"));
                // An empty path asks for the file uploaded for the response's question.
                return (name.isEmpty() ? responseId != null && str(m, "kind").equals(r.q("type")) : file.substring(file.lastIndexOf('/') + 1).equals(name)) && resp != null
                        && str(obj(resp, "survey"), "_id").equals(r.p(1)) && s.scope(r.user).contains(str(resp, "enumeratorId"))
                        && (responseId == null || responseId.equals(str(m, "response_id")))
                        && (questionId == null || questionId.equals(str(m, "question_id")));
            });
            if (media == null) throw err(404, "No such media");
            return new StubBackend.Raw(str(media, "content_type"), s.blobs.get("media:" + str(media, "_id")));
        });

        s.route("POST", "v1/enumerators/me/responses", false, r -> {
            List<String> scope = s.scope(r.actor());
            String type = r.q("type"), start = r.q("startDate"), end = r.q("endDate");
            boolean cancelled = "true".equals(r.q("includeCancelled"));
            List<JsonObject> list = s.where("responses", x -> {
                String conducted = str(x, "conducted_at");
                return scope.contains(str(x, "enumeratorId"))
                        && (!"UPLOADED".equals(type) || uploaded(s, x)) && (!"UPLOADING".equals(type) || !uploaded(s, x))
                        && (cancelled || !"CANCELLED".equals(str(x, "status")))
                        && same(r.q("survey_id"), str(obj(x, "survey"), "_id")) && same(r.q("status"), str(x, "status"))
                        && same(r.q("ready_status"), str(x, "ready_status")) && same(r.q("ready_status_flag"), str(x, "ready_status_flag"))
                        && like(r.q("search_by_enumerator"), str(obj(x, "enumerator"), "name"))
                        && like(r.q("search_by_poi"), str(obj(obj(x, "location"), "point_of_interest"), "title"))
                        && like(r.q("search_by_grid"), str(x, "grid_label")) && like(r.q("search_by_survey"), str(obj(x, "survey"), "name"))
                        && like(r.q("search_by_id"), str(x, "_id"))
                        && (start == null || conducted.compareTo(start) >= 0)
                        && (end == null || conducted.substring(0, Math.min(conducted.length(), end.length())).compareTo(end) <= 0);
            });
            list.sort((a, b) -> str(b, "conducted_at").compareTo(str(a, "conducted_at")));
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject x : list) shown.add(response(s, x));
            return page(shown, r.q("page"), s.settings().get("responses_per_page").getAsInt(), "data");
        });

        s.route("POST", "v1/enumerators/me/responses-stats", false, r -> {
            List<String> scope = s.scope(r.actor());
            String surveyId = r.q("survey_id");
            JsonObject stats = new JsonObject();
            for (String status : new String[]{"APPROVED", "REJECTED", "PENDING", "CANCELLED", "ReadyForRevisit"})
                stats.addProperty(status, s.where("responses", x -> scope.contains(str(x, "enumeratorId"))
                        && same(surveyId, str(obj(x, "survey"), "_id"))
                        && (status.equals(str(x, "status")) || status.equals(str(x, "ready_status")))).size());
            JsonObject out = new JsonObject();
            out.add("stats", stats);
            return out;
        });

        s.route("POST", "v1/responses/{id}", false, r -> response(s, ownResponse(s, r, r.p(1))));

        s.route("POST", "v1/surveys/{id}/save-unsubmitted", false, r -> {
            s.survey(r, r.p(1));
            JsonObject body = r.obj(), user = r.actor();
            if (str(body, "saved_survey").isEmpty()) throw err(400, "saved_survey is required");
            JsonObject draft = new JsonObject();
            draft.addProperty("_id", s.newId());
            draft.addProperty("survey_id", r.p(1));
            draft.addProperty("enumerator_id", str(user, "_id"));
            draft.addProperty("saved_survey", str(body, "saved_survey"));
            draft.addProperty("conducted_at", str(body, "conducted_at"));
            draft.addProperty("device_id", str(body, "device_id"));
            draft.addProperty("updated_at", StubBackend.now());
            s.table("drafts").add(draft);
            return drafts(s, str(draft, "_id"), user, r.p(1));
        });

        s.route("PUT", "v1/saved-unsubmitted-surveys/{id}", false, r -> {
            JsonObject user = r.actor(), draft = s.find("drafts", r.p(1));
            if (draft == null || !str(draft, "enumerator_id").equals(str(user, "_id"))) throw err(404, "Unknown draft");
            if (str(r.obj(), "saved_survey").isEmpty()) throw err(400, "saved_survey is required");
            draft.addProperty("saved_survey", str(r.obj(), "saved_survey"));
            draft.addProperty("updated_at", StubBackend.now());
            return drafts(s, r.p(1), user, str(draft, "survey_id"));
        });

        s.route("DELETE", "v1/saved-unsubmitted-surveys", false, r -> {
            String user = str(r.actor(), "_id");
            JsonArray ids = arr(r.obj(), "saved_submission_ids");
            List<String> deleted = new ArrayList<>();
            JsonArray table = s.table("drafts");
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject d = table.get(i).getAsJsonObject();
                if (StubBackend.contains(ids, str(d, "_id")) && str(d, "enumerator_id").equals(user)) {
                    deleted.add(0, str(d, "_id"));
                    table.remove(i);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("_id", String.join(",", deleted));
            return out;
        });

        s.route("POST", "v1/saved-unsubmitted-surveys", false, r -> drafts(s, null, r.actor(), r.q("survey_id")));

        s.route("GET", "v1/getCustomerCodes", false, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : s.where("customer_codes", c -> true)) {
                double lat = Math.toRadians(c.get("latitude").getAsDouble()), lng = Math.toRadians(c.get("longitude").getAsDouble());
                JsonObject o = c.deepCopy();
                o.addProperty("cosLat", Math.cos(lat));
                o.addProperty("conLng", Math.cos(lng));
                o.addProperty("sinLat", Math.sin(lat));
                o.addProperty("sinLng", Math.sin(lng));
                list.add(o);
            }
            return list;
        });

        s.route("GET", "v2/enumerators/schedules", false, r -> {
            String user = str(r.actor(), "_id"), since = r.q("last_sync_time");
            List<JsonObject> listings = new ArrayList<>();
            for (JsonObject x : s.where("schedules", x -> str(x, "enumerator_id").equals(user)
                    && (since == null || str(x, "updated_at").compareTo(since) > 0))) {
                JsonObject o = x.deepCopy(), survey = s.find("surveys", str(x, "survey_id"));
                o.addProperty("survey_name", str(survey, "name"));
                o.addProperty("survey_start_date", str(survey, "start_date_time"));
                o.addProperty("survey_end_date", str(survey, "end_date_time"));
                o.addProperty("survey_status", str(survey, "status"));
                listings.add(o);
            }
            return listings(listings);
        });

        s.route("GET", "v2/tasks", false, r -> {
            String user = str(r.actor(), "_id");
            return listings(s.where("tasks", t -> str(t, "enumerator_id").equals(user) && str(t, "survey_id").equals(String.valueOf(r.q("survey_id")))));
        });

        s.route("PUT", "v2/tasks/{id}", false, r -> {
            JsonObject task = s.find("tasks", r.p(1));
            if (task == null || !str(task, "enumerator_id").equals(str(r.actor(), "_id"))) throw err(404, "Unknown task");
            String status = str(r.obj(), "status");
            if (!status.equals("pending") && !status.equals("completed")) throw err(400, "Unknown task status");
            task.addProperty("status", status);
            task.addProperty("updated_at", StubBackend.now());
            return task;
        });

        s.route("POST", "v2/survey/logs", false, r -> {
            JsonObject log = r.obj().deepCopy();
            log.addProperty("_id", s.newId());
            log.addProperty("user_id", str(r.actor(), "_id"));
            log.addProperty("received_at", StubBackend.now());
            s.table("activity_logs").add(log);
            JsonObject out = ok();
            out.addProperty("_id", str(log, "_id"));
            return out;
        });

        s.route("POST", "v2/survey/track", false, r -> {
            for (JsonElement e : r.list()) {
                JsonObject track = e.getAsJsonObject().deepCopy();
                track.addProperty("user_id", str(r.actor(), "_id"));
                track.addProperty("received_at", StubBackend.now());
                s.table("survey_tracks").add(track);
            }
            return ok();
        });
    }

    /** One page of a list under the given key, with total_count, total_pages and current_page. */
    static JsonObject page(List<JsonObject> all, String pageParam, int perPage, String key) {
        int page = 1;
        try { page = Math.max(1, Integer.parseInt(String.valueOf(pageParam))); } catch (NumberFormatException ignored) {}
        int from = Math.min((page - 1) * perPage, all.size()), to = Math.min(page * perPage, all.size());
        JsonObject out = new JsonObject();
        out.add(key, array(all.subList(from, to)));
        out.addProperty("total_count", all.size());
        out.addProperty("total_pages", (all.size() + perPage - 1) / perPage);
        out.addProperty("current_page", page);
        return out;
    }

    private static JsonObject listings(List<JsonObject> items) {
        JsonObject meta = new JsonObject();
        meta.addProperty("totalPages", 1);
        meta.addProperty("totalResults", items.size());
        meta.addProperty("currentPage", 1);
        meta.addProperty("pageSize", items.size());
        meta.addProperty("last_sync_time", StubBackend.now());
        JsonObject out = new JsonObject();
        out.addProperty("statusCode", 0);
        out.add("_metadata", meta);
        out.add("listings", array(items));
        return out;
    }

    /** A grid box with its submitted and approved counts taken from the stored responses. */
    static JsonObject grid(StubBackend s, JsonObject g) {
        JsonObject o = g.deepCopy();
        List<JsonObject> in = s.where("responses", x -> str(x, "grid_box_id").equals(str(g, "_id")) && !"CANCELLED".equals(str(x, "status")));
        o.addProperty("total_number_of_submitted", in.size());
        o.addProperty("total_number_of_approved", (int) in.stream().filter(x -> "APPROVED".equals(str(x, "status"))).count());
        return o;
    }

    /** A stored response as the app's MySurvey, with its media counts; not cancelled has a null reason. */
    static JsonObject response(StubBackend s, JsonObject resp) {
        JsonObject o = resp.deepCopy(), stats = new JsonObject();
        if (str(resp, "cancellation_reason").isEmpty()) o.add("cancellation_reason", JsonNull.INSTANCE);
        o.addProperty("uploaded", uploaded(s, resp));
        stats.addProperty("total_images", num(resp, "image_count"));
        stats.addProperty("total_audios", num(resp, "audio_count"));
        stats.addProperty("total_videos", num(resp, "video_count"));
        stats.addProperty("uploaded_images", mediaCount(s, resp, "image"));
        stats.addProperty("uploaded_audios", mediaCount(s, resp, "audio"));
        stats.addProperty("uploaded_videos", mediaCount(s, resp, "video"));
        o.add("stats", stats);
        return o;
    }

    /** A response the caller may see: their own, or one of their teams' when a supervisor. */
    static JsonObject ownResponse(StubBackend s, StubBackend.Req r, String id) {
        JsonObject resp = s.find("responses", id);
        if (resp == null || !s.scope(r.user).contains(str(resp, "enumeratorId"))) throw err(404, "Unknown response");
        return resp;
    }

    private static int mediaCount(StubBackend s, JsonObject resp, String kind) {
        return s.where("media", m -> str(m, "response_id").equals(str(resp, "_id")) && str(m, "kind").equals(kind)).size();
    }

    private static boolean uploaded(StubBackend s, JsonObject resp) {
        return mediaCount(s, resp, "image") >= num(resp, "image_count") && mediaCount(s, resp, "audio") >= num(resp, "audio_count")
                && mediaCount(s, resp, "video") >= num(resp, "video_count");
    }

    /** Stores an uploaded file against its response, question and repetition; a retry replaces it. */
    private static Object upload(StubBackend s, StubBackend.Req r, String kind, String question, String repeat) {
        JsonObject resp = ownResponse(s, r, r.p(1));
        StubBackend.Part file = r.file();
        if (file == null) throw err(400, "No file");
        JsonObject media = new JsonObject();
        for (Map.Entry<String, List<StubBackend.Part>> field : r.form().entrySet())
            if (field.getValue().get(0).filename == null) media.addProperty(field.getKey(), field.getValue().get(0).text());
        media.addProperty("_id", s.newId());
        media.addProperty("response_id", str(resp, "_id"));
        media.addProperty("question_id", question);
        media.addProperty("repeatable_id", repeat);
        media.addProperty("kind", kind);
        media.addProperty("file_name", file.filename);
        media.addProperty("content_type", file.type);
        media.addProperty("size", file.data.length);
        media.addProperty("uploaded_at", StubBackend.now());
        JsonArray table = s.table("media");
        for (int i = table.size() - 1; i >= 0; i--) {
            JsonObject m = table.get(i).getAsJsonObject();
            if (str(m, "response_id").equals(str(resp, "_id")) && str(m, "question_id").equals(question) && str(m, "repeatable_id").equals(repeat)
                    && str(m, "kind").equals(kind) && str(m, "captureImageId").equals(str(media, "captureImageId"))) {
                table.remove(i);
                s.blobs.remove("media:" + str(m, "_id"));
            }
        }
        table.add(media);
        s.blobs.put("media:" + str(media, "_id"), file.data);
        if (kind.equals("consent_file")) resp.addProperty("consent_file", file.filename);
        recordFileName(resp, media);
        return response(s, resp);
    }

    /**
     * Names an uploaded file on the response's answer to its question and repetition, where the app
     * reads it back: the app sends a media answer without the name and uploads the file after it.
     */
    private static void recordFileName(JsonObject resp, JsonObject media) {
        String name = str(media, "file_name"), kind = str(media, "kind");
        for (JsonElement e : arr(resp, "answers")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "question_id").equals(str(media, "question_id")) || !str(a, "repeatable_id").equals(str(media, "repeatable_id"))) continue;
            if (kind.equals("audio")) a.addProperty("audio_file_name", name);
            else if (kind.equals("video")) child(a, "video_answer").addProperty("video_file_name", name);
            else if (a.has("images_answer")) {
                for (JsonElement i : arr(a, "images_answer"))
                    if (str(i.getAsJsonObject(), "captureImageId").equals(str(media, "captureImageId")))
                        i.getAsJsonObject().addProperty("image_file_name", name);
            } else if (a.has("sketch_answer")) child(a, "sketch_answer").addProperty("sketch_file_name", name);
            else child(a, "image_answer").addProperty("image_file_name", name);
        }
    }

    private static JsonObject child(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    /** SavedSurveyResponse: the id just written and the caller's drafts of the survey. */
    private static JsonObject drafts(StubBackend s, String savedId, JsonObject user, String surveyId) {
        JsonArray list = new JsonArray();
        for (JsonObject d : s.where("drafts", d -> str(d, "enumerator_id").equals(str(user, "_id")) && same(surveyId, str(d, "survey_id")))) {
            JsonObject item = new JsonObject();
            item.addProperty("_id", str(d, "_id"));
            item.addProperty("saved_survey", str(d, "saved_survey"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        if (savedId != null) out.addProperty("saved_submission_id", savedId);
        out.add("saved_surveys", list);
        return out;
    }

    private static JsonObject flag(StubBackend s, String name) {
        JsonObject f = new JsonObject();
        f.addProperty("_id", s.newId());
        f.addProperty("flag_name", name);
        return f;
    }

    /** The plain values given to one question in a response. */
    private static List<String> answerValues(JsonObject resp, String questionId) {
        List<String> values = new ArrayList<>();
        for (JsonElement e : arr(resp, "answers")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "question_id").equals(questionId)) continue;
            for (String key : new String[]{"text_answer", "number_answer", "radio_answer", "date_answer", "time_answer"})
                if (!str(a, key).isEmpty()) values.add(str(a, key));
            if (!str(obj(a, "qr_answer"), "qr_value").isEmpty()) values.add(str(obj(a, "qr_answer"), "qr_value"));
        }
        return values;
    }

    /** True when no filter is given or the value equals it. */
    static boolean same(String filter, String value) { return filter == null || filter.isEmpty() || filter.equals(value); }

    private static boolean like(String filter, String value) {
        return filter == null || filter.isEmpty() || value.toLowerCase().contains(filter.toLowerCase());
    }
}
