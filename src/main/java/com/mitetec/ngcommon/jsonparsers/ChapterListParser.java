/*
 * Parses a JSON array of chapters with Gson and keeps both the raw string and the list. It sorts
 * by numeric subject id, but only when the first chapter has one.
 */
package com.mitetec.ngcommon.jsonparsers;

import com.google.gson.Gson;
import com.mitetec.ngcommon.bo.ChapterResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChapterListParser {

   private List<ChapterResponse> response;
   private String data;

   public void parseResponse(String resp) {
      if (resp != null && !resp.isEmpty()) {
         data = resp;
         try {
            Gson gson = new Gson();
            response = Arrays.asList(gson.fromJson(resp, ChapterResponse[].class));
            // For an empty array, get(0) throws, the exception is caught and logged, and response
            // stays as the empty list that was already assigned.
            if (response != null && response.get(0) != null && response.get(0).getSubjectId() != null) {
               Collections.sort(response, new SortBySubjectId());
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public String getResponseInString(){
      return data;
   }

   public List<ChapterResponse> getResponse() {
      return response;
   }

   class SortBySubjectId implements Comparator<ChapterResponse> {
      public int compare(ChapterResponse a, ChapterResponse b) {
         long responseA,responseB;
         responseA = responseB = 0;
         try {
            // If a's id fails to parse, both keys stay 0. If only b's fails, a keeps its value and
            // b counts as 0.
            responseA = (a!=null && a.getSubjectId()!=null) ? Long.parseLong(a.getSubjectId()):0;
            responseB = (b!=null && b.getSubjectId()!=null) ? Long.parseLong(b.getSubjectId()):0;
         }catch (Exception e){
            System.out.println("Exception: "+e);
         }
        return Long.compare(responseA, responseB);
      }
   }
}
