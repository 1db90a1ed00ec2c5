/*
 * Holds a face service's JSON reply: an outer object whose single Response field carries a request
 * id, an optional Err, and whichever result lists or ids that call returns. Field names keep the
 * capitalized spelling of the JSON keys in the sample, so a mapper that matches keys to field
 * names fills them without extra naming rules. Both nested types only store and print data.
 */
package com.garveno.utreeparent.model.bean;

import java.util.List;

public class ResponseTencnetFace {

    /**
     * RequestId : 2f11db59-4d80-447b-9b0f-113aedd26793
     * Error : {"Code":"InvalidParameterValue.UnsupportedFaceFormat","Message":"unsupported image type"}
     * Results : [{"Sex":0,"Age":22,"Beauty":100,"Glass":false,"Score":100}]
     */

    public Response Response;

    public Response getResponse() {
        return Response;
    }

    @Override
    public String toString() {
        return "ResponseTencnetFace{" +
                "Response=" + Response +
                '}';
    }

    /**
     * Any field missing from a given reply stays null, or 0 for SucFaceNum, so callers check Error
     * and the list they need before use.
     */
    public static class Response {

        public String RequestId;
        /**
         * The field name Error hides java.lang.Error inside this class, so code here that needs
         * the built-in type must write its full name.
         */
        public Err Error;
        public List<TencentFace> Results;
        public List<String> FaceIds;
        public List<String> SucFaceIds;
        public int SucFaceNum;
        public String FaceId;
        public String SimilarPersonId;

        public String getSimilarPersonId() {
            return SimilarPersonId;
        }

        public String getFaceId() {
            return FaceId;
        }

        public Err getError() {
            return Error;
        }

        public List<String> getFaceIds() {
            return FaceIds;
        }

        public String getRequestId() {
            return RequestId;
        }

        public List<TencentFace> getResults() {
            return Results;
        }

        public List<String> getSucFaceIds() {
            return SucFaceIds;
        }

        public int getSucFaceNum() {
            return SucFaceNum;
        }

        /**
         * Prints five of the eight fields; FaceId, SucFaceIds and SimilarPersonId never appear in
         * the text.
         */
        @Override
        public String toString() {
            return "Response{" +
                    "RequestId='" + RequestId + '\'' +
                    ", Error=" + Error +
                    ", Results=" + Results +
                    ", FaceIds=" + FaceIds +
                    ", SucFaceNum=" + SucFaceNum +
                    '}';
        }
    }

    public static class Err {
        /**
         * Code : InvalidParameterValue.UnsupportedFaceFormat
         * Message : unsupported image type
         */
        public String Code;
        public String Message;

        public String getCode() {
            return Code;
        }

        public String getMessage() {
            return Message;
        }

        @Override
        public String toString() {
            return "Err{" +
                    "Code='" + Code + '\'' +
                    ", Message='" + Message + '\'' +
                    '}';
        }
    }
}
