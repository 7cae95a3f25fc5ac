package com.cydadex.okhttp.http;

/**
 * DELETE executor: sends its request and handles the answer exactly as OkPutRequest does.
 */
class OkDeleteRequest extends OkPutRequest {
}
