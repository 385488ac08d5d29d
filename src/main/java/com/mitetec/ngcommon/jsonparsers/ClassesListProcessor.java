/*
 * Parses a JSON array of classes with Gson, keeps the raw string, and sorts the classes by class
 * number, highest first.
 */
package com.mitetec.ngcommon.jsonparsers;

import com.google.gson.Gson;
import com.mitetec.ngcommon.bo.ClassAttribute;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ClassesListProcessor {
    private List<ClassAttribute> response;
    private String data;

    public void parseResponse(String resp) {
       if (resp != null && !resp.isEmpty()) {
          data = resp;
          try {
              Gson gson = new Gson();
              response = Arrays.asList(gson.fromJson(resp, ClassAttribute[].class));
              // If sorting throws, the exception is only logged and response keeps the list that
              // was already assigned.
              Collections.sort(response, new SortByClassNo());
          } catch (Exception e) {
             e.printStackTrace();
          }
       }
    }

    public String getResponseInString(){
       return data;
    }

    public List<ClassAttribute> getResponse() {
       return response;
    }

    class SortByClassNo implements Comparator<ClassAttribute> {
      public int compare(ClassAttribute a, ClassAttribute b) {
         int classA = a.getClassNumber();
         int classB = b.getClassNumber();
        // The arguments are swapped to give descending order, so class numbers 1, 10 and 9 end up
        // as 10, 9, 1.
        return Integer.compare(classB, classA);
      }
    }
 }
