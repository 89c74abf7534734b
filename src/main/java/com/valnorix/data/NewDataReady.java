/*
 * Builds fixed, hard-coded option lists for the app as ArrayLists of RecordBeans, each entry
 * setting only strTitle and strHref so strOtherHref keeps its default empty string. The class has
 * no fields and no shared state, so its methods are independent and may be called in any order.
 * Every call allocates a fresh list and fresh beans, so a caller can reorder or edit the returned
 * entries without changing what later calls return. The age, type and size lists start with a "全部"
 * (all) entry whose strHref is empty and use short codes after it. The remaining five lists have
 * no such entry and carry full web addresses instead of codes.
 */
package com.valnorix.data;

import java.util.ArrayList;

/**
 * Stateless factory: creating one instance and calling several methods on it gives the same
 * results as using a new instance per call.
 */
public class NewDataReady {

	/**
	 * Returns 7 entries in display order: index 0 is "全部" with an empty strHref, then first to
	 * sixth grade with codes a5 through a10, so index i from 1 to 6 holds code "a" + (i + 4); for
	 * example index 3 is "三年级" with "a7".
	 */
	public ArrayList<RecordBeans> newDataAge() {

		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		// Position 0 is the only entry whose strHref is empty, which keeps it apart from the six
		// coded grade entries that follow.
		RecordBeans mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "全部";
		mRecordBeans.strHref = "";
		list.add(mRecordBeans);

		// A new RecordBeans is needed before each add because the list stores references; changing
		// the previous object instead would leave every slot pointing at one bean that holds the
		// last title and code.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "一年级";
		mRecordBeans.strHref = "a5";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "二年级";
		mRecordBeans.strHref = "a6";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "三年级";
		mRecordBeans.strHref = "a7";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "四年级";
		mRecordBeans.strHref = "a8";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "五年级";
		mRecordBeans.strHref = "a9";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "六年级";
		mRecordBeans.strHref = "a10";
		list.add(mRecordBeans);

		return list;
	}

	/**
	 * Returns 28 entries: "全部" with an empty strHref, then 27 writing types whose codes run
	 * consecutively from b11 to b33 and then jump to b1381 through b1384.
	 */
	public ArrayList<RecordBeans> newDataType() {

		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		RecordBeans mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "全部";
		mRecordBeans.strHref = "";
		list.add(mRecordBeans);

		// Here strHref is assigned before strTitle, the reverse of the other methods; the order
		// has no effect because the two fields are independent.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b11";
		mRecordBeans.strTitle = "写人";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b12";
		mRecordBeans.strTitle = "叙事";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b13";
		mRecordBeans.strTitle = "写景";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b14";
		mRecordBeans.strTitle = "状物";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b15";
		mRecordBeans.strTitle = "议论文";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b16";
		mRecordBeans.strTitle = "书信";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b17";
		mRecordBeans.strTitle = "日记";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b18";
		mRecordBeans.strTitle = "读后感";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b19";
		mRecordBeans.strTitle = "演讲稿";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b20";
		mRecordBeans.strTitle = "童话";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b21";
		mRecordBeans.strTitle = "散文";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b22";
		mRecordBeans.strTitle = "儿歌";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b23";
		mRecordBeans.strTitle = "游记";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b24";
		mRecordBeans.strTitle = "扩写";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b25";
		mRecordBeans.strTitle = "续写";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b26";
		mRecordBeans.strTitle = "探究考察";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b27";
		mRecordBeans.strTitle = "抒情";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b28";
		mRecordBeans.strTitle = "看图";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b29";
		mRecordBeans.strTitle = "想象";
		list.add(mRecordBeans);

		// Up to this point index k holds code "b" + (10 + k), so index 20 is "话题" with "b30", and
		// index 23 is "活动" with "b33".
		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b30";
		mRecordBeans.strTitle = "话题";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b31";
		mRecordBeans.strTitle = "漫画";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b32";
		mRecordBeans.strTitle = "材料";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b33";
		mRecordBeans.strTitle = "活动";
		list.add(mRecordBeans);

		// The code sequence breaks here, so index 24 holds "b1381" rather than "b34" and the
		// arithmetic from the earlier entries no longer applies to the last four entries.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b1381";
		mRecordBeans.strTitle = "寓言";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b1382";
		mRecordBeans.strTitle = "诗歌";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b1383";
		mRecordBeans.strTitle = "缩写";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strHref = "b1384";
		mRecordBeans.strTitle = "改写";
		list.add(mRecordBeans);

		return list;
	}

	/**
	 * Returns 13 entries: "全部" with an empty strHref, then word counts from 50 to 600 in steps of
	 * 50 with codes c34 to c45, so index i from 1 to 12 holds title (50 × i) + "字" and code "c" +
	 * (33 + i); for example index 4 is "200字" with "c37".
	 */
	public ArrayList<RecordBeans> newDataSize() {

		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		RecordBeans mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "全部";
		mRecordBeans.strHref = "";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "50字";
		mRecordBeans.strHref = "c34";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "100字";
		mRecordBeans.strHref = "c35";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "150字";
		mRecordBeans.strHref = "c36";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "200字";
		mRecordBeans.strHref = "c37";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "250字";
		mRecordBeans.strHref = "c38";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "300字";
		mRecordBeans.strHref = "c39";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "350字";
		mRecordBeans.strHref = "c40";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "400字";
		mRecordBeans.strHref = "c41";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "450字";
		mRecordBeans.strHref = "c42";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "500字";
		mRecordBeans.strHref = "c43";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "550字";
		mRecordBeans.strHref = "c44";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		// Last and largest word-count option; adding another would continue the pattern as "650字"
		// with "c46" only if that code exists for the consumer of these lists.
		mRecordBeans.strTitle = "600字";
		mRecordBeans.strHref = "c45";
		list.add(mRecordBeans);

		return list;
	}

	/**
	 * Returns 11 entries with no "全部" entry, each carrying a full web address rather than a short
	 * code, so callers must not combine these values with the coded filters above.
	 */
	public ArrayList<RecordBeans> newDataMore() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		// The first three addresses are the same as the first entry of newDataDYZW, newDataXZZD
		// and newDataXZCC respectively, so these entries open the same pages as those lists'
		// default choices.
		RecordBeans mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "单元作文";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj3s";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "写作指导";
		mRecordBeans.strHref = "http://www.zuowen.com/xiezuozd/xiezuofa";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "写作素材";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/kaochangsucaibao";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "小升初作文指导";
		mRecordBeans.strHref = "http://www.zuowen.com/xsczw/xiaoshengchu";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "小升初满分作文";
		mRecordBeans.strHref = "http://www.zuowen.com/xsczw/fanwen";
		list.add(mRecordBeans);

		// The last six entries cover English writing for grades one to six, in ascending grade
		// order.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "一年级英语作文";
		mRecordBeans.strHref = "http://www.zuowen.com/yingyuzw/xxyingyu/ynjyy";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "二年级英语作文";
		mRecordBeans.strHref = "http://www.zuowen.com/yingyuzw/xxyingyu/enjyy";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "三年级英语作文字";
		mRecordBeans.strHref = "http://www.zuowen.com/yingyuzw/xxyingyu/snjyy";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "四年级英语作文字";
		mRecordBeans.strHref = "http://www.zuowen.com/yingyuzw/xxyingyu/sinjyy";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "五年级英语作文字";
		mRecordBeans.strHref = "http://www.zuowen.com/yingyuzw/xxyingyu/wnjyy";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "六年级英语作文字";
		mRecordBeans.strHref = "http://www.zuowen.com/yingyuzw/xxyingyu/lnjyy";
		list.add(mRecordBeans);

		return list;
	}

	/**
	 * Returns 13 entries, each a full address under one shared path prefix, with no "全部" entry, so
	 * index 0 is a real selection and not a wildcard.
	 */
	public ArrayList<RecordBeans> newDataXZCC() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		RecordBeans mRecordBeans = new RecordBeans();
		// This address also appears as the third entry of newDataMore; a change here should be
		// matched there to keep the two lists consistent.
		mRecordBeans.strTitle = "考场素材";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/kaochangsucaibao";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "名言警句";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/mingyan";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "哲理故事";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/zheli";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "名人故事";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/mingren";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "好词好句";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/haocihaoju";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "优美段落";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/duanluo";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "历史典故";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/diangu";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "成语故事";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/chengyu";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "时事论据";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/lunju";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "黑板报";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/heibanbao";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "手抄报";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/shouchaobao";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "短信祝福";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/duanxinqf";
		list.add(mRecordBeans);

		// Final entry of the list; anything appended after it appears last in the returned order.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "贺卡";
		mRecordBeans.strHref = "http://www.zuowen.com/sucai/heka";
		list.add(mRecordBeans);

		return list;
	}

	/**
	 * Returns 4 entries, each a full address under one shared path prefix; index 0 repeats the
	 * address of the second entry of newDataMore.
	 */
	public ArrayList<RecordBeans> newDataXZZD() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		// With no "全部" entry, index 0 is the first real choice and holds a full address.
		RecordBeans mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "写作方法";
		mRecordBeans.strHref = "http://www.zuowen.com/xiezuozd/xiezuofa";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "写作基础";
		mRecordBeans.strHref = "http://www.zuowen.com/xiezuozd/xiezuojichu";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "文学常识";
		mRecordBeans.strHref = "http://www.zuowen.com/xiezuozd/wenxuechangshi";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "经验交流";
		mRecordBeans.strHref = "http://www.zuowen.com/xiezuozd/jingyan";
		list.add(mRecordBeans);

		return list;
	}

	/**
	 * Returns 8 entries for grades three to six, each grade as an upper volume (上册) followed by a
	 * lower volume (下册), so index i maps to grade 3 + i / 2 with integer division, upper when i is
	 * even; for example index 5 gives 3 + 2 = 5 and odd means lower, which is "五年级下册".
	 */
	public ArrayList<RecordBeans> newDataDYZW() {

		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		// Index 0 uses the same address as the first entry of newDataMore, so both lists open the
		// same third-grade upper-volume page.
		RecordBeans mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "三年级上册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj3s";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "三年级下册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj3x";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "四年级上册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj4s";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "四年级下册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj4x";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "五年级上册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj5s";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "五年级下册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj5x";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "六年级上册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj6s";
		list.add(mRecordBeans);

		// The last entry closes the upper/lower pairs; inserting a grade out of order would break
		// the index-to-grade arithmetic above.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "六年级下册";
		mRecordBeans.strHref = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj6x";
		list.add(mRecordBeans);

		return list;
	}

	/**
	 * Returns 19 entries whose titles partly match newDataType but whose values are full addresses
	 * on another host; the trailing path segments run from b63 to b79 and then jump to b1385 and
	 * b1386.
	 */
	public ArrayList<RecordBeans> newDataCZZW() {
		ArrayList<RecordBeans> list = new ArrayList<RecordBeans>();

		RecordBeans mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "写人";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b63";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "叙事";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b64";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "写景";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b65";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "状物";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b66";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "议论文";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b67";
		list.add(mRecordBeans);

		// "说明文" appears here but not in newDataType, so the two lists cannot be matched by index.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "说明文";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b68";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "书信";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b69";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "日记";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b70";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "抒情";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b71";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "哲理";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b72";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "读后感";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b73";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "演讲稿";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b74";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "小说";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b75";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "读书笔记";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b76";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "续写";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b77";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "想象";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b78";
		list.add(mRecordBeans);

		// Up to this point index k has trailing segment "b" + (63 + k), so index 16 ends in "b79";
		// from here the numbering jumps to b1385.
		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "话题";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b79";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "散文";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b1385";
		list.add(mRecordBeans);

		mRecordBeans = new RecordBeans();
		mRecordBeans.strTitle = "改写";
		mRecordBeans.strHref = "http://k.zuowen.com/list/cz/b1386";
		list.add(mRecordBeans);

		// Holds 19 entries: 17 from the consecutive run plus the 2 entries after the jump.
		return list;
	}
}
