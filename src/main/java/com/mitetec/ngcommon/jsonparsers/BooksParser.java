/*
 * Parses a JSON array of books with Gson, keeps the raw string, and sorts the books in ascending
 * order of a numeric subject id. The sort key is the release tree syllabus subject id if there is
 * one. Otherwise the book's subject name is found in CommonModel.bookSubjectMap, and the first
 * subjectIDMap key whose value matches it, ignoring case, is used. If neither works the key is 0.
 * Parse errors are only logged.
 */
package com.mitetec.ngcommon.jsonparsers;

import com.google.gson.Gson;
import com.mitetec.ngcommon.bo.BookV2Response;
import com.mitetec.ngcommon.common.CommonModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BooksParser {

   /**
    * Null until a parse succeeds. Arrays.asList gives a fixed-size list backed by the array, so
    * sorting works in place but add and remove throw.
    */
   private List<BookV2Response> response;
   private String data;

   public void parseResponse(String resp) {
      if (resp != null && !resp.isEmpty()) {
         // Stored before parsing, so the raw string is kept even when the JSON fails to parse.
         data = resp;
         try {
            Gson gson = new Gson();
            response = Arrays.asList(gson.fromJson(resp, BookV2Response[].class));
            Collections.sort(response, new SortByID());
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public String getResponseInString(){
      return data;
   }

   public List<BookV2Response> getResponse() {
      return response;
   }

   class SortByID implements Comparator<BookV2Response> {
      public int compare(BookV2Response a, BookV2Response b) {
         // 0 is the fallback key, so books with no resolvable subject sort before those with
         // positive ids. For example, ids "12", "3" and none sort as none, 3, 12.
         int responseA = 0;
         int responseB = 0;
         try {
            if (a != null && a.getReleaseTreeSyllabus() != null && a.getReleaseTreeSyllabus().getSubjectId() != null) {
               responseA = Integer.parseInt(a.getReleaseTreeSyllabus().getSubjectId());
            } else {
               // Fall back to the first subject id whose name matches the book's subject
               if (a != null && CommonModel.bookSubjectMap != null && CommonModel.subjectIDMap != null && a.getId() != 0L
                  && CommonModel.bookSubjectMap.containsKey(String.valueOf(a.getId()))) {
                  String subjectName = CommonModel.bookSubjectMap.get(String.valueOf(a.getId()));
                  // containsValue needs an exact match before the loop runs, although the loop
                  // itself compares ignoring case.
                  if (subjectName != null && CommonModel.subjectIDMap.containsValue(subjectName)) {
                     // Which key wins when several names match depends on the iteration order of
                     // subjectIDMap.
                     for (String key : CommonModel.subjectIDMap.keySet()) {
                        if (subjectName.equalsIgnoreCase(CommonModel.subjectIDMap.get(key))) {
                           responseA = Integer.parseInt(key);
                           break;
                        }
                     }
                  }
               }
            }
            if (b != null && b.getReleaseTreeSyllabus() != null && b.getReleaseTreeSyllabus().getSubjectId() != null) {
               responseB = Integer.parseInt(b.getReleaseTreeSyllabus().getSubjectId());
            } else {
               if (b != null && CommonModel.bookSubjectMap != null && CommonModel.subjectIDMap != null && b.getId() != 0L
                  && CommonModel.bookSubjectMap.containsKey(String.valueOf(b.getId()))) {
                  String subjectName = CommonModel.bookSubjectMap.get(String.valueOf(b.getId()));
                  if (subjectName != null && CommonModel.subjectIDMap.containsValue(subjectName)) {
                     for (String key : CommonModel.subjectIDMap.keySet()) {
                        if (subjectName.equalsIgnoreCase(CommonModel.subjectIDMap.get(key))) {
                           responseB = Integer.parseInt(key);
                           break;
                        }
                     }
                  }
               }
            }
         } catch (Exception e) {
            // A failure such as a non-numeric id stops the lookup, and any key not yet set stays 0
            // for the comparison.
            System.out.println("exception " + e);
         }
         return Integer.compare(responseA, responseB);
      }
   }
}
