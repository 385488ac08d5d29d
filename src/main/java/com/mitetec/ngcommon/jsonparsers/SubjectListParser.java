/*
 * Parses a JSON array of subject lists with Gson and keeps both the raw string and the parsed
 * list. The list is then sorted with SortBySeqNo. A null or empty input leaves both fields
 * unchanged.
 */
package com.mitetec.ngcommon.jsonparsers;

import com.google.gson.Gson;
import com.mitetec.ngcommon.bo.SubjectListResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubjectListParser {

   /**
    * Null until a parse succeeds. The list is fixed-size and backed by the array, which is what
    * lets Collections.sort reorder it in place.
    */
   private List<SubjectListResponse> response;
   private String data;

   public void parseResponse(String resp) {
      if (resp != null && !resp.isEmpty()) {
         // Saved before parsing, so getResponseInString returns the input even if Gson rejects it.
         data = resp;
         try {
             Gson gson = new Gson();
             response = Arrays.asList(gson.fromJson(resp, SubjectListResponse[].class));
             Collections.sort(response, new SortBySeqNo());
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public String getResponseInString(){
      return data;
   }

   public List<SubjectListResponse> getResponse() {
      return response;
   }

   /**
    * Despite its name, this sorts by the id of the first subject entry's SubjectV2Response,
    * ascending, with a missing id (or an empty subject list) counting as 0.
    */
   class SortBySeqNo implements Comparator<SubjectListResponse> {
      public int compare(SubjectListResponse a, SubjectListResponse b) {
         // Every step in the chain is null-checked, so a missing link counts as 0. For example,
         // entries whose first ids are 7 and 2, plus one with no subjects, sort as 0, 2, 7.
         long responseA = (a!=null && a.getSubjectResponse()!=null && !a.getSubjectResponse().isEmpty()
                  && a.getSubjectResponse().get(0)!=null && a.getSubjectResponse().get(0).getSubjectV2Response()!=null)
                  ? a.getSubjectResponse().get(0).getSubjectV2Response().getId() :0;

         long responseB = (b!=null && b.getSubjectResponse()!=null && !b.getSubjectResponse().isEmpty()
                  && b.getSubjectResponse().get(0)!=null && b.getSubjectResponse().get(0).getSubjectV2Response()!=null)
                  ? b.getSubjectResponse().get(0).getSubjectV2Response().getId():0;
        return Long.compare(responseA, responseB);
      }
   }
}
