/*
 * Orders CitySortModel items by sort letters: equal letters tie, "@" goes before all others, "#"
 * goes after all others, and the rest compare as strings.
 */
package cn.elrodex.walker.utils;

import cn.elrodex.walker.model.CitySortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CitySortModel> {

	@Override
	public int compare(CitySortModel o1, CitySortModel o2) {
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		}else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		}else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
