/*
 * Pairs a Student with its StudentSubscribeStatuModel so both can be passed around as one item.
 * The constructor takes the student first.
 */
package com.garveno.utreeparent.model.extraModel;

import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.bean.StudentSubscribeStatuModel;

public class WrapStudentStatus {

	public StudentSubscribeStatuModel subscribeStatus;

	public Student student;

	public WrapStudentStatus(Student student, StudentSubscribeStatuModel subscribeStatus) {
		this.student = student;
		this.subscribeStatus = subscribeStatus;
	}
}
