// Stand-in for the meeting service's REST side at the address the login hands out (SERVICE_HOST):
// the user-detail query (POST /rest/usg/abs/v1/user/_detail, a JSON array of {"id": uuid}) and the
// directory search (POST /rest/usg/abs/v1/user/_search, {pageIndex, pageSize, searchKey,
// searchScope}, answered with the page of the caller's enterprise's accounts that match, as
// {"data": {pageIndex, pageSize, totalCount, "data": [...]}}), token as "Basic <token>", answered
// from MeetingCloud's accounts inside the process, so no request leaves it. Other requests go on
// as they are.
package stubs.nativelib;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MeetingRest implements Interceptor {
    static final MeetingRest INSTANCE = new MeetingRest();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        if (!request.url().host().equals(ShadowLoginsdkJNI.SERVICE_HOST)
            || !path.equals("/rest/usg/abs/v1/user/_detail") && !path.equals("/rest/usg/abs/v1/user/_search")) {
            return chain.proceed(request);
        }
        MeetingCloud.Account caller = MeetingCloud.current();
        if (caller == null || !("Basic " + caller.token).equals(request.header("Authorization"))) {
            return answer(request, 401, "{}");
        }
        Buffer body = new Buffer();
        request.body().writeTo(body);
        try {
            if (path.endsWith("_search")) {
                return answer(request, 200, search(caller, new JSONObject(body.readUtf8())).toString());
            }
            JSONArray ids = new JSONArray(body.readUtf8());
            JSONArray data = new JSONArray();
            for (int i = 0; i < ids.length(); i++) {
                MeetingCloud.Account account = MeetingCloud.byUuid(ids.getJSONObject(i).optString("id"));
                if (account != null) {
                    data.put(record(account));
                }
            }
            return answer(request, 200, new JSONObject().put("returnCode", "000000000").put("data", data).toString());
        } catch (JSONException e) {
            return answer(request, 400, "{}");
        }
    }

    private static JSONObject search(MeetingCloud.Account caller, JSONObject in) throws JSONException {
        int pageIndex = Math.max(1, in.optInt("pageIndex", 1));
        int pageSize = Math.max(1, in.optInt("pageSize", 20));
        List<MeetingCloud.Account> found = MeetingCloud.search(caller.orgId, in.optString("searchKey"), in.optInt("searchScope"));
        JSONArray data = new JSONArray();
        for (int i = (pageIndex - 1) * pageSize; i < found.size() && i < pageIndex * pageSize; i++) {
            data.put(record(found.get(i)));
        }
        return new JSONObject().put("returnCode", "000000000").put("data", new JSONObject().put("pageIndex", pageIndex)
            .put("pageSize", pageSize).put("totalCount", found.size()).put("data", data));
    }

    private static JSONObject record(MeetingCloud.Account account) throws JSONException {
        return new JSONObject().put("id", account.uuid).put("account", account.sipNumber)
            .put("name", account.name == null ? "" : account.name).put("bind_no", account.sipNumber);
    }

    private static Response answer(Request request, int code, String json) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message(code == 200 ? "OK" : "")
            .body(ResponseBody.create(json, MediaType.get("application/json; charset=utf-8"))).build();
    }
}
