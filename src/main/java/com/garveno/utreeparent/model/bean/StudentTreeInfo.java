/*
 * Bundles the data for showing a student's tree: three int maxima, the term Config now and next,
 * the current StudentTree record, and a Form now and next. Config and Form are small nested value
 * types; the outer class only stores them and joins their toString output into its own. No value
 * is derived here, so any relation among the maxima, the increment and the drop counts must come
 * from whoever fills the object.
 */
package com.garveno.utreeparent.model.bean;

public class StudentTreeInfo {

    /**
     * thisMax : 150
     * levelMax : 304
     * previousMax : 100
     * nowConfigDo : {"term":2,"increment":50,"levels":5}
     * nextConfigDo : {"term":3,"increment":50,"levels":5}
     * tree : {"treeId":"51d0c60bd7774b6bb18a26b8bf19c03c","term":2,"dropNow":150,"dropMax":200,"schoolYearCode":"2018-2019","studentId":"a7d4dd183bea4d94bda61473f78e5a76","treeLevel":4}
     * formNow : {"drop":200,"pics":"..."}
     * formNext : {"drop":250,"pics":"..."}
     */

    public int thisMax;
    public int levelMax;
    public int previousMax;
    /**
     * Current and next configs share the Config type; either may be null when the reply lacks it,
     * and toString then prints null for it.
     */
    public Config nowConfigDo;
    public Config nextConfigDo;
    /**
     * Reuses StudentTree, so a change to that class's fields changes what this reply can carry.
     */
    public StudentTree tree;
    public Form formNow;
    public Form formNext;

    public Form getFormNext() {
        return formNext;
    }

    public Form getFormNow() {
        return formNow;
    }

    public int getLevelMax() {
        return levelMax;
    }

    public Config getNextConfigDo() {
        return nextConfigDo;
    }

    public Config getNowConfigDo() {
        return nowConfigDo;
    }

    public int getPreviousMax() {
        return previousMax;
    }

    public int getThisMax() {
        return thisMax;
    }

    public StudentTree getTree() {
        return tree;
    }

    public void setFormNext(Form formNext) {
        this.formNext = formNext;
    }

    public void setFormNow(Form formNow) {
        this.formNow = formNow;
    }

    public void setLevelMax(int levelMax) {
        this.levelMax = levelMax;
    }

    public void setNextConfigDo(Config nextConfigDo) {
        this.nextConfigDo = nextConfigDo;
    }

    public void setNowConfigDo(Config nowConfigDo) {
        this.nowConfigDo = nowConfigDo;
    }

    public void setPreviousMax(int previousMax) {
        this.previousMax = previousMax;
    }

    public void setThisMax(int thisMax) {
        this.thisMax = thisMax;
    }

    public void setTree(StudentTree tree) {
        this.tree = tree;
    }

    /**
     * String concatenation calls each child's toString, so the printout nests Config, StudentTree
     * and Form text, and null children appear as null.
     */
    @Override
    public String toString() {
        return "StudentTreeInfo{" +
                "thisMax=" + thisMax +
                ", levelMax=" + levelMax +
                ", previousMax=" + previousMax +
                ", nowConfigDo=" + nowConfigDo +
                ", nextConfigDo=" + nextConfigDo +
                ", tree=" + tree +
                ", formNow=" + formNow +
                ", formNext=" + formNext +
                '}';
    }

    /**
     * Static nested type, so it is created without an outer StudentTreeInfo instance.
     */
    public static class Config {
        /**
         * term : 2
         * increment : 50
         * levels : 5
         */

        public int term;
        /**
         * increment and levels are stored as given; nothing here multiplies or checks them, so the
         * sample's 50 and 5 are just two independent ints.
         */
        public int increment;
        public int levels;

        public int getIncrement() {
            return increment;
        }

        public int getLevels() {
            return levels;
        }

        public int getTerm() {
            return term;
        }

        public void setIncrement(int increment) {
            this.increment = increment;
        }

        public void setLevels(int levels) {
            this.levels = levels;
        }

        public void setTerm(int term) {
            this.term = term;
        }

        @Override
        public String toString() {
            return "Config{" +
                    "term=" + term +
                    ", increment=" + increment +
                    ", levels=" + levels +
                    '}';
        }
    }

    /**
     * Static nested pair of a drop count and an image location string, used for both formNow and
     * formNext.
     */
    public static class Form {
        /**
         * drop : 200
         * pics : 图片地址
         */

        public int drop;
        /**
         * Stored as one unparsed String and not checked here.
         */
        public String pics;

        public int getDrop() {
            return drop;
        }

        public String getPics() {
            return pics;
        }

        public void setDrop(int drop) {
            this.drop = drop;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        @Override
        public String toString() {
            return "Form{" +
                    "drop=" + drop +
                    ", pics='" + pics + '\'' +
                    '}';
        }
    }
}
