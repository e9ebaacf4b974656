/*
 * Turns a JSON object and a parse context into a ParsedResult.
 */
package o;

import org.json.JSONException;
import org.json.JSONObject;

interface ResponseParser {
    ParsedResult parse(ParseContext parseContext, JSONObject json) throws JSONException;
}
