package com.mitetec.ngcommon.bo;

/**
 * The student's details as ResponseModel keeps them; nothing reads a member yet.
 */
public class StudentResponse {
}
