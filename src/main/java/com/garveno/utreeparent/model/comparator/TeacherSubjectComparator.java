/*
 * Sorts teachers by ascending getSortLevel. For example, levels 1 and 3 give -2, so level 1 comes
 * first.
 */
package com.garveno.utreeparent.model.comparator;

import com.garveno.utreeparent.model.bean.Teacher;

import java.util.Comparator;

public class TeacherSubjectComparator implements Comparator<Teacher> {

	@Override
	public int compare(Teacher o1, Teacher o2) {
		return o1.getSortLevel() - o2.getSortLevel();
	}
}
