/*
 * Sorts teachers by group letter: the "#" group goes first and the "@" group goes last. Any other
 * pair, and any two teachers in the same group, are ordered by their pinyin name.
 */
package com.garveno.utreeparent.model.comparator;

import com.garveno.utreeparent.model.bean.Teacher;

import java.util.Comparator;

public class TeacherPinyinComparator implements Comparator<Teacher> {
	@Override
	public int compare(Teacher o1, Teacher o2) {
		// getLetters must be non-null for both teachers, or equals throws.
		if (o1.getLetters().equals(o2.getLetters())) {
			return o1.getNamePy()
					 .compareTo(o2.getNamePy());
		} else if (o1.getLetters().equals("@")
			|| o2.getLetters().equals("#")) {
			return 1;
		} else if (o1.getLetters()
				   .equals("#") || o2.getLetters()
									 .equals("@")) {
			return -1;
		} else {
			return o1.getNamePy()
					 .compareTo(o2.getNamePy());
		}
	}
}
