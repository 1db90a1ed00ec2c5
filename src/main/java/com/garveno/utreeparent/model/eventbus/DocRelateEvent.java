/*
 * Growth-record event built in one of three ways: with a code only, with a code and an id string,
 * or with a code plus three flags, a level, a medal type and a type path. Fields not set by the
 * chosen constructor keep their defaults.
 */
package com.garveno.utreeparent.model.eventbus;

public class DocRelateEvent {

	/**
	 * 刷新学生档案的标签与入学通知书数据，eventMsg为1001
	 */
	public static final int REFRESH_STU_DOC_LABEL = 1001;

	/**
	 * 成长档案有奖状，eventMsg为1002
	 */
	public static final int DOC_REWARD = 1002;

	/**
	 * 成长档案奖状查看完毕，eventMsg为1003
	 */
	public static final int DOC_REWARD_FINISH = 1003;

	/**
	 * 切换孩子，eventMsg为1004
	 */
	public static final int SWITCH_STU = 1004;

	/**
	 * 读完某孩子的考试，eventMsg为1005
	 */
	public static final int DOC_READ_EXAM = 1005;

	/**
	 * 读完某孩子的通知书，eventMsg为1006
	 */
	public static final int DOC_READ_LETTER = 1006;

	/**
	 * 出现考试安排，eventMsg为1007
	 */
	public static final int EXAM_ARRIVE = 1007;

	/**
	 * 出现通知书，eventMsg为1008
	 */
	public static final int LETTER_ARRIVE = 1008;
	public int eventMsg;

	/**
	 * Set only by the (eventMsg, id) constructor, otherwise null.
	 */
	public String id;

	/**
	 * Only the seven-argument constructor sets these three flags. With the other constructors they
	 * stay false.
	 */
	public boolean mTypeFlag;
	public boolean mLevelFlag;
	public boolean mMedalFlag;

	/**
	 * These defaults, -1, -1 and an empty string, remain unless the seven-argument constructor is
	 * used.
	 */
	public int level = -1;
	public int medalType = -1;
	public String typePath = "";

	public DocRelateEvent(int eventMsg) {
		this.eventMsg = eventMsg;
	}

	/**
	 * The argument order differs from the field order: levelFlag, medalFlag, typeFlag, then level,
	 * medalType and the type path.
	 */
	public DocRelateEvent(int eventMsg, boolean levelFlag, boolean medalFlag, boolean typeFlag, int level, int medalType, String type) {
		this.eventMsg = eventMsg;
		this.mLevelFlag = levelFlag;
		this.mMedalFlag = medalFlag;
		this.mTypeFlag = typeFlag;
		this.level = level;
		this.medalType = medalType;
		this.typePath = type;
	}

	public DocRelateEvent(int eventMsg, String id) {
		this.eventMsg = eventMsg;
		this.id = id;
	}

	public int getEventMsg() {
		return eventMsg;
	}

	public String getId() {
		return id;
	}

	public boolean isTypeFlag() {
		return mTypeFlag;
	}

	public boolean isLevelFlag() {
		return mLevelFlag;
	}

	public boolean isMedalFlag() {
		return mMedalFlag;
	}

	public int getLevel() {
		return level;
	}

	public int getMedalType() {
		return medalType;
	}


	public String getTypePath() {
		return typePath;
	}
}
