/*
 * Holds only a question id, copied from a QuestionDTO's id.
 */
package com.next.globalutils.model.bo;

import com.next.globalutils.model.DTO.QuestionDTO;

public class Question {

	public long id;

	public Question() {
	}

	public Question(QuestionDTO qn) {
		this.id= qn.id;
	}
}
