/*
 * Downloads pages with Jsoup, reads article lists, article paragraphs, unit lists and category
 * links out of the HTML, stores them through DBDaoUtils and passes the filled list to a Handler as
 * a MSG_RESULT message. Methods without Refresh in the name start a new Thread and append to the
 * caller's list. The Refresh methods run on the calling thread and, once the page has the expected
 * blocks, clear the list and the matching stored rows before refilling them. The static fields
 * isWebConnect and strDate are shared by every call, and strNextHref by the paged article-list
 * parsers, so the last call to finish decides their values. Every parser that builds ContentBeans
 * may also add one fixed advertising entry at a random position.
 */
package com.valnorix.flydoudoc;

import android.os.Handler;
import android.os.Message;

import com.valnorix.data.ContentBeans;
import com.valnorix.data.DBDaoUtils;
import com.valnorix.data.InfoBeans;
import com.valnorix.data.RecordBeans;
import com.valnorix.data.UnitBeans;
import com.valnorix.flydouzuowen.NewContentActivity;
import com.valnorix.flydouzuowen.util.Speech;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 从网络获取文件，并保存到数据库中
 * 
 */
public class GetWebInfo {
	/**
	 * Value of Message.what on every message these methods send, whether the fetch worked or not,
	 * so a receiving Handler can tell these results apart from its other messages.
	 */
	public static final int MSG_RESULT = 1; // 返回结果的消息使用
	/**
	 * Set to false only when Jsoup gives back no document for the address. It is set to true when
	 * a page was parsed, even if none of the expected blocks were in it, and also when the address
	 * is null or empty. Each method writes it just before sending its message, so a Handler
	 * reading it sees the outcome of that call unless another call finished in between.
	 */
	public static boolean isWebConnect = false; // 网络是否连接
	/**
	 * Unit description text, written only by GetUnitListWebInfo before its message is sent; a page
	 * without a txtInt2 block leaves the previous unit's text in place.
	 */
	public static String strUnitContent = ""; // 单元内容
	/**
	 * Href of the first link inside the first dy1 block, written only by GetUnitListWebInfo; like
	 * strUnitContent it keeps the old value when the new page has no link there.
	 */
	public static String strUnitImg = ""; // 单元图片地址
	/**
	 * Next-page address shared by the zw_item and artlist_l parsers and copied into every
	 * ContentBeans they build; an empty value marks the last page. The search parsers declare a
	 * local variable of the same name, so they never touch this field.
	 */
	private static String strNextHref = ""; // 下一页地址
	/**
	 * Evaluated once when the class is initialised, so every bean and stored row written while the
	 * process lives carries the same timestamp text, not the time of its own download.
	 */
	private static String strDate = new Date().toLocaleString(); // 当前日期和时间

	/**
	 * 从网址中获取列表信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void GetFilterWebInfo(final String str,
			final ArrayList<ContentBeans> list, final String strtype,
			final DBDaoUtils dbDaoUtils, final Handler handler) {
		// The parse runs on a new worker thread, so the caller returns at once; the list passed in
		// is filled from that thread and handed back as msg.obj, the same object the caller
		// passed.
		new Thread(new Runnable() {
			// Stays null when the fetch throws, and the null check after the fetch treats that as
			// no network.
			Document doc = null;

			@Override
			public void run() {
				// A null or empty address skips the fetch entirely: the list is sent back
				// unchanged and isWebConnect is still set to true.
				if (str != null && !str.equals("")) {
					try {
						// Fetches with a browser-like user agent and a 9000 ms timeout. Jsoup
						// reports network failures, timeouts and non-success HTTP statuses as
						// IOException, which is printed here and leaves doc null.
						doc = Jsoup.connect(str).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						// Only the first zw_item block is read; a page without one sends the list
						// unchanged but still counts as connected.
						Elements elemMain = doc.getElementsByClass("zw_item");
						if (elemMain != null && elemMain.size() > 0) {
							Elements elemPage = elemMain.get(0).getElementsByClass(
									"zw_page");
							if (elemPage != null && elemPage.size() > 0) {
								Elements elemA = elemPage.get(0)
										.getElementsByTag("a");
								if (elemA != null && elemA.size() > 0) {
									// The last link of the first zw_page block decides the paging.
									// Only when its text is exactly the next-page label is its
									// href taken; otherwise, as with a missing pager or a pager
									// without links, strNextHref is cleared to mark the last page.
									if (elemA.get(elemA.size() - 1).text()
											.equals("下一页")) {
										strNextHref = elemA.get(
												elemA.size() - 1).attr("href");
										strNextHref = strNextHref.trim();
										if (strNextHref == null
												|| strNextHref.equals("")) {
											strNextHref = "";
										} else {
											if (!strNextHref
													.contains("http://")) {
												if (str.contains("start=")) {
													strNextHref = str
															.split("start=")[0]
															+ strNextHref
																	.substring(
																			1,
																			strNextHref
																					.length());
												} else {
													strNextHref = str
															+ strNextHref;
												}
											}
										}
									} else {
										strNextHref = "";
									}
								} else {
									strNextHref = "";
								}
							} else {
								strNextHref = "";
							}

							String strGetTitle = "";
							String strGetAuthor = "";
							String strGetContent = "";
							String strGetHref = "";
							// 随机插入广告
							int iAd = getRandom();
							// Each dl element inside the first zw_item block is one article entry.
							Elements elems = elemMain.get(0).getElementsByTag(
									"dl");
							if (elems != null && elems.size() > 0) {
								for (int i = 0; i < elems.size(); i++) {
									// text() of the whole dt collection, so several dt elements in
									// one entry would have their texts joined with spaces.
									strGetTitle = elems.get(i)
											.getElementsByTag("dt").text(); // 文章标题
									// Each dl needs at least one dt and one dd: get(0) on an empty
									// collection throws IndexOutOfBoundsException, which is not
									// caught here, so no message is sent. attr on the link
									// collection gives the href of the first link that has one, or
									// an empty string.
									strGetHref = elems.get(i)
											.getElementsByTag("dt").get(0)
											.getElementsByTag("a").attr("href"); // 文章地址
									strGetAuthor = elems.get(i)
											.getElementsByTag("dd").get(0)
											.text(); // 文章作者
									// Text of every element with class gary in the entry, joined;
									// empty when there is none.
									strGetContent = elems.get(i)
											.getElementsByClass("gary").text(); // 文章内容

									// The bean always goes into the list, while the database
									// insert below is skipped when a matching row exists; strMark
									// stays empty for this source.
									ContentBeans content = new ContentBeans();
									content.strTitle = strGetTitle;
									content.strHref = strGetHref;
									content.strTips = strGetAuthor;
									content.strContent = strGetContent;
									content.strType = strtype;
									content.strMark = "";
									content.strNextHref = strNextHref;
									content.strDate = strDate;
									list.add(content);

									// The row is inserted only when getContentByMore, queried with
									// the key Speech.getArrTogether builds from title, address and
									// type, returns 0 or less.
									if (dbDaoUtils
											.getContentByMore(Speech
													.getArrTogether(
															strGetTitle,
															strGetHref,
															strtype)) <= 0) {
										dbDaoUtils
												.insertContent(strGetTitle,
														strGetHref,
														strGetContent,
														strGetAuthor, "",
														strtype, strNextHref,
														strDate);
									}
									
									// 插入广告
									if (list.size() < 9 && i == iAd) {
										// The check runs after the article bean was added. With an
										// empty list and iAd = 2, entries 0, 1 and 2 bring the
										// size to 3, below 9, so the advertisement follows the
										// third article; a list already holding 7 items reaches 10
										// at i = 2 and gets none.
										ContentBeans adContent = new ContentBeans();
										adContent.strTitle = "母婴玩具";
										adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
										adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
										adContent.strTips = "广告";
										adContent.strType = "ad";
										adContent.strMark = "";
										adContent.strNextHref = "";
										adContent.strDate = strDate;
										list.add(adContent);
										// The advertisement row is inserted every time it is
										// shown, without the duplicate check used for articles,
										// and is stored under type ad with an empty next-page
										// address.
										dbDaoUtils.insertContent(
												"母婴玩具",
												"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
												"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
												"广告", "", "ad", "", strDate);
									}
								}
							} else {
								// A zw_item block with no dl entries also clears the next-page
								// address.
								strNextHref = "";
							}

						}
						// Reached whenever a document was fetched, whatever was or was not found
						// in it.
						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				// Sent on every path that ends without an exception, including fetch failure and
				// an empty address, so the Handler gets one MSG_RESULT per such call.
				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 从网址中获取范文列表信息
	 * 
	 * @param str
	 *            网址
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param list
	 *            数据集合
	 * @param handler
	 *            Handler的句柄
	 */
	public static void GetContentWebInfo(final String str, final String strtype,
			final DBDaoUtils dbDaoUtils, final ArrayList<ContentBeans> list,
			final Handler handler) {
		// Same threading and list handling as GetFilterWebInfo, but it reads the artlist_l layout
		// and tries the fetch a second time before giving up.
		new Thread(new Runnable() {
			Document doc = null;

			@Override
			public void run() {
				if (str != null && !str.equals("")) {
					try {
						doc = Jsoup.connect(str).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// One retry: only when the first attempt left doc null is the same address
					// fetched again, so a failing address can take two full timeouts before the
					// message goes out.
					if (doc == null) {
						try {
							doc = Jsoup.connect(str).userAgent("Mozilla")
									.timeout(9000).get();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						// Only the first artlist_l block is read; its artpage block holds the
						// pager and its artbox_l blocks hold the entries.
						Elements elemMain = doc
								.getElementsByClass("artlist_l");
						if (elemMain != null && elemMain.size() > 0) {
							Elements elemPage = elemMain.get(0)
									.getElementsByClass("artpage");
							if (elemPage != null && elemPage.size() > 0) {
								Elements elemA = elemPage.get(0)
										.getElementsByTag("a");
								if (elemA != null && elemA.size() > 0) {
									if (elemA.get(elemA.size() - 1).text()
											.equals("下一页")) {
										strNextHref = elemA.get(
												elemA.size() - 1).attr("href");
										// Unlike the zw_item parser, the href is kept as given
										// after trimming, relative or not, with no joining to the
										// current address.
										strNextHref = strNextHref.trim();
										if (strNextHref == null) {
											strNextHref = "";
										}
									} else {
										strNextHref = "";
									}
								} else {
									strNextHref = "";
								}
							} else {
								strNextHref = "";
							}

							String strGetTitle = "";
							String strGetAuthor = "";
							String strGetContent = "";
							String strGetHref = "";
							// Drawn before the entries are looked at, so a page holding fewer than
							// iAd + 1 entries ends the loop before the advertisement index is
							// reached.
							int iAd = getRandom();
							Elements elems = elemMain.get(0)
									.getElementsByClass("artbox_l");
							if (elems != null && elems.size() > 0) {
								for (int i = 0; i < elems.size(); i++) {
									// Title is the text of all artbox_l_t elements in the entry,
									// and the address comes from the first link of the first one,
									// so an entry without artbox_l_t throws
									// IndexOutOfBoundsException before the message is sent.
									strGetTitle = elems.get(i)
											.getElementsByClass("artbox_l_t")
											.text(); // 文章标题
									strGetHref = elems
											.get(i)
											.getElementsByClass("artbox_l_t")
											.get(0).getElementsByTag("a")
											.attr("href"); // 文章地址
									// Author and content use text() on the collections, so a
									// missing artbox_l_b or artbox_l_c gives an empty string
									// rather than an exception.
									strGetAuthor = elems.get(i)
											.getElementsByClass("artbox_l_b")
											.text(); // 文章作者
									strGetContent = elems.get(i)
											.getElementsByClass("artbox_l_c")
											.text(); // 文章内容

									ContentBeans content = new ContentBeans();
									content.strTitle = strGetTitle;
									content.strHref = strGetHref;
									content.strTips = strGetAuthor;
									content.strContent = strGetContent;
									content.strType = strtype;
									content.strMark = "";
									content.strNextHref = strNextHref;
									content.strDate = strDate;
									list.add(content);

									// The article is stored only when getContentByMore finds no
									// row for its title, address and type key.
									if (dbDaoUtils
											.getContentByMore(Speech
													.getArrTogether(
															strGetTitle,
															strGetHref,
															strtype)) <= 0) {
										dbDaoUtils
												.insertContent(strGetTitle,
														strGetHref,
														strGetContent,
														strGetAuthor, "",
														strtype, strNextHref,
														strDate);
									}
									
									// 随机插入广告
									if (list.size() < 9 && i == iAd) {
										// Same advertisement rule as in GetFilterWebInfo: after
										// entry iAd, and only while the list holds fewer than 9
										// items.
										ContentBeans adContent = new ContentBeans();
										adContent.strTitle = "母婴玩具";
										adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
										adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
										adContent.strTips = "广告";
										adContent.strType = "ad";
										adContent.strMark = "";
										adContent.strNextHref = "";
										adContent.strDate = strDate;
										list.add(adContent);
										dbDaoUtils.insertContent(
												"母婴玩具",
												"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
												"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
												"广告", "", "ad", "", strDate);
									}
								}
							} else {
								strNextHref = "";
							}

						}
						// Connected is reported even when the artlist_l block is missing and
						// nothing was added.
						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 从网址中获取文章信息
	 * 
	 * @param str
	 *            网址
	 * @param strtitle
	 *            作文标题
	 * @param handler
	 *            Handler的句柄
	 * @param dbDaoUtils
	 *            数据库
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            作文类型
	 */
	public static void GetInfoWebInfo(final String str, final String strtitle,
			final Handler handler, final DBDaoUtils dbDaoUtils,
			final ArrayList<InfoBeans> list, final String strtype) {
		// Runs on a new thread and appends one InfoBeans per paragraph of an article page to the
		// caller's list.
		new Thread(new Runnable() {
			Document doc = null;
			// Holds the text of the paragraph being copied; as a field of the Runnable it is
			// reused on every loop round.
			String strContent = "";

			@Override
			public void run() {
				if (str != null && !str.equals("")) {
					// Rewrites one fixed host prefix in the address to another before fetching.
					// The original str is still what goes into each bean and stored row, so rows
					// keep the address the caller passed.
					String strNew = str.replace("http://www.zuowen.com",
							"http://m.zuowen.com");
					try {
						doc = Jsoup.connect(strNew).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						// Addresses carrying the target host are read from the element with id
						// news-article; other addresses are read through the class-based layouts
						// further on.
						if (strNew.contains("http://m.zuowen.com")) {
							Element elemArticle = doc
									.getElementById("news-article");
							if (elemArticle != null) {
								Elements elemP = elemArticle.getElementsByTag("p");
								// Falls back from p to div elements when there are no p elements
								// or the only one is blank. The separate check for a lone
								// non-breaking space is needed because String.trim removes only
								// characters up to U+0020 and keeps U+00A0.
								if ((elemP.size() == 1 && (elemP.get(0).text()
										.equals("\u00a0") || elemP.get(0).text()
										.trim().equals("") || elemP.get(0)
										.text() == null)) || elemP.size() < 1) {
									elemP = elemArticle.getElementsByTag("div");
								}
								// Each selected element becomes one paragraph, in document order.
								for (int i = 0; i < elemP.size(); i++) {
									strContent = elemP.get(i).text();
									InfoBeans info = new InfoBeans();
									info.strTitle = strtitle;
									info.strHref = str;
									// The four leading spaces indent each paragraph, and the
									// indented text is also what gets stored.
									info.strContent = "    " + strContent;
									info.strType = strtype;
									info.strDate = strDate;
									list.add(info);

									// In this branch every paragraph is stored without looking for
									// existing rows, unlike the cp_content branch.
									dbDaoUtils.insertInfo(strtitle, str,
											info.strContent, strtype, strDate);
								}
							}
						} else if (strNew.equals("http://www.zuowen.com")) {
							Elements elemWrapperLeft = doc
									.getElementsByClass("wrapper_left");
							if (elemWrapperLeft != null && elemWrapperLeft.size() > 0) {
								// Inside wrapper_left, paragraphs come from the first con_content
								// block, with a div fallback when there are no p elements or the
								// single one has empty text.
								Elements elemContent = elemWrapperLeft.get(0)
										.getElementsByClass("con_content");
								if (elemContent != null
										&& elemContent.size() > 0) {
									Elements elemP = elemContent.get(0)
											.getElementsByTag("p");
									if ((elemP.size() == 1
											&& elemP.get(0).text().equals("") || elemP
											.size() < 1)) {
										elemP = elemContent.get(0)
												.getElementsByTag("div");
									}
									for (int i = 0; i < elemP.size(); i++) {
										strContent = elemP.get(i).text();
										InfoBeans info = new InfoBeans();
										info.strTitle = strtitle;
										info.strHref = str;
										info.strContent = "    " + strContent;
										info.strType = strtype;
										info.strDate = strDate;
										list.add(info);

										// Stored without a duplicate check, as in the first
										// branch.
										dbDaoUtils.insertInfo(strtitle, str,
												info.strContent, strtype,
												strDate);
									}
								}
							} else {
								// Without wrapper_left, paragraphs come from the first content_txt
								// block inside the first content block, with no div fallback.
								Elements elemContentBlock = doc
										.getElementsByClass("content");
								if (elemContentBlock != null && elemContentBlock.size() > 0) {
									Elements elemContent = elemContentBlock.get(0)
											.getElementsByClass("content_txt");
									if (elemContent != null
											&& elemContent.size() > 0) {
										Elements elemP = elemContent.get(0)
												.getElementsByTag("p");
										for (int i = 0; i < elemP.size(); i++) {
											strContent = elemP.get(i).text();
											InfoBeans info = new InfoBeans();
											info.strTitle = strtitle;
											info.strHref = str;
											info.strContent = "    "
													+ strContent;
											info.strType = strtype;
											info.strDate = strDate;
											list.add(info);

											dbDaoUtils.insertInfo(strtitle, str,
													info.strContent, strtype,
													strDate);
										}
									}
								}
							}
						} else {
							// The remaining addresses are read from the first cp_content block,
							// one bean per p element; nothing is added when there is no such
							// block.
							Elements elemCpContent = doc
									.getElementsByClass("cp_content");
							if (elemCpContent != null && elemCpContent.size() > 0) {
								Elements elemP = elemCpContent.get(0)
										.getElementsByTag("p");
								if (elemP != null && elemP.size() > 0) {
									for (int i = 0; i < elemP.size(); i++) {
										strContent = elemP.get(i).text();
										InfoBeans info = new InfoBeans();
										info.strTitle = strtitle;
										info.strHref = str;
										info.strContent = "    " + strContent;
										info.strType = strtype;
										info.strDate = strDate;
										list.add(info);

										// Here a paragraph is stored only while getCountInfo,
										// queried with the key Speech.getArrTwo builds from title
										// and address, returns 0 or less.
										if (dbDaoUtils.getCountInfo(Speech
												.getArrTwo(strtitle, str)) <= 0) {
											dbDaoUtils.insertInfo(strtitle,
													str, info.strContent,
													strtype, strDate);
										}
									}
								}
							}
						}
						// Connected whenever a document arrived, even if no paragraph was found.
						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 单元列表
	 * 
	 * @param type
	 *            模块序号
	 * @param handler
	 *            Handler的句柄
	 */
	public static void GetUnitWebInfo(final int type, final Handler handler) {
		// Runs on a new thread and, unlike the list parsers, builds its own list, so the caller
		// gets a fresh ArrayList of UnitBeans in msg.obj and nothing is written to the database.
		new Thread(new Runnable() {
			Document doc = null;
			ArrayList<UnitBeans> list = new ArrayList<UnitBeans>();

			@Override
			public void run() {
				try {
					// Always reads the same fixed page; the type argument only chooses which
					// module block of it is read.
					doc = Jsoup.connect("http://m.zuowen.com/danyuanzw")
							.userAgent("Mozilla").timeout(9000).get();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (doc == null) {
					isWebConnect = false;
				} else {
					Elements elemMain = doc.getElementsByClass("module");
					// type is a zero-based index into the module blocks: with three blocks, type 2
					// passes because 3 - 1 >= 2, while type 3 fails and an empty list is sent.
					if (elemMain.size() - 1 >= type) {
						Elements elemsUnit = elemMain.get(type)
								.getElementsByClass("cont-list");
						if (elemsUnit != null && elemsUnit.size() > 0) {
							Elements elemsLi = elemsUnit.get(0)
									.getElementsByTag("li");
							for (int i = 0; i < elemsLi.size(); i++) {
								Elements elemsA = elemsLi.get(i)
										.getElementsByTag("a");
								if (elemsA != null && elemsA.size() > 0) {
									UnitBeans unit = new UnitBeans();
									// Elements.text() joins the text of every link in the li with
									// spaces, while attr returns the href of the first link that
									// has one.
									unit.strTitle = elemsA.text();
									unit.strHref = elemsA.attr("href");
									// The module index is kept on each unit so the receiver can
									// tell which block it came from.
									unit.iType = type;
									list.add(unit);
								}
							}
						}
					}

					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 某个单元的介绍和文章列表
	 * 
	 * @param str
	 *            地址
	 * @param handler
	 *            Handler的句柄
	 */
	public static void GetUnitListWebInfo(final String str, final Handler handler) {
		// Reads one unit page on a new thread: the description and image link go into the static
		// fields strUnitContent and strUnitImg, and the article links into a fresh list sent as
		// msg.obj.
		new Thread(new Runnable() {
			Document doc = null;
			ArrayList<UnitBeans> list = new ArrayList<UnitBeans>();

			@Override
			public void run() {
				if (str != null && !str.equals("")) {
					try {
						doc = Jsoup.connect(str).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						// Everything is read from inside the element with id news-article; without
						// it the list is sent empty and the static fields keep their old values.
						Element elemMain = doc.getElementById("news-article");
						if (elemMain != null) {
							Elements elemDY = elemMain
									.getElementsByClass("dy1");
							// At least two dy1 blocks are required, since the first gives the
							// description and image and the second the article list; with only
							// one, nothing is read, not even the description.
							if (elemDY.size() > 1) {
								Elements elemText = elemDY.get(0)
										.getElementsByClass("txtInt2");
								if (elemText != null && elemText.size() > 0) {
									// Both statics are written before the message is sent, so a
									// Handler reading them on receipt sees this page's values
									// whenever the page had them.
									strUnitContent = elemText.text();
								}

								Elements elemA = elemDY.get(0).getElementsByTag(
										"a");
								if (elemA != null && elemA.size() > 0) {
									strUnitImg = elemA.attr("href");
								}

								// Only links inside the first clearfix block of the second dy1
								// block become units, and iType is not set on them here.
								Elements elemList = elemDY.get(1)
										.getElementsByClass("clearfix");
								if (elemList != null && elemList.size() > 0) {
									Elements elemListA = elemList.get(0)
											.getElementsByTag("a");
									if (elemListA != null
											&& elemListA.size() > 0) {
										for (int i = 0; i < elemListA.size(); i++) {
											UnitBeans unit = new UnitBeans();
											unit.strTitle = elemListA.get(i)
													.text();
											unit.strHref = elemListA.get(i)
													.attr("href");
											list.add(unit);
										}
									}
								}

							}
						}
						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 从网址中获取新的文章列表信息
	 * 
	 * @param str
	 *            网址
	 * @param strtype
	 *            类型
	 * @param num
	 *            页面类型，1或4时同时读取分类，100时按范文列表解析
	 * @param list
	 *            数据集合
	 * @param handler
	 *            Handler的句柄
	 * @param dbDaoUtils
	 *            数据库
	 */
	public static void GetNewContentWebInfo(final String str,
			final String strtype, final int num,
			final ArrayList<ContentBeans> list, final Handler handler,
			final DBDaoUtils dbDaoUtils) {
		// Threaded list parser that picks the layout from num: 100 reads the artlist_l layout, any
		// other value the zw_item layout, and 1 or 4 also load the category links first.
		new Thread(new Runnable() {
			Document doc = null;

			@Override
			public void run() {
				if (str != null && !str.equals("")) {
					try {
						doc = Jsoup.connect(str).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						if (num == 1 || num == 4) {
							// The current category list object is emptied, then the static
							// reference is replaced by whatever getType returns for the key built
							// from T and num, such as T1.
							NewContentActivity.listType.clear();
							NewContentActivity.listType = dbDaoUtils
									.getType(Speech.getArrType("T", num
											+ ""));
							// Categories are scraped only when none are stored for this key, so
							// once stored this method reads them from the database instead of the
							// page.
							if (NewContentActivity.listType == null
									|| NewContentActivity.listType.size() <= 0) {
								// Category links are the a elements inside the first element with
								// class on.
								Elements elemsType = doc
										.getElementsByClass("on");
								if (elemsType != null && elemsType.size() > 0) {
									Elements elemA = elemsType.get(0)
											.getElementsByTag("a");
									if (elemA != null && elemA.size() > 0) {
										for (int i = 0; i < elemA.size(); i++) {
											RecordBeans record = new RecordBeans();
											record.strTitle = elemA.get(i)
													.text();
											record.strHref = elemA.get(i).attr(
													"href");
											// strOtherHref tags each category with its page type,
											// T1 or T4, matching the key used for the lookup
											// above.
											record.strOtherHref = "T"
													+ num;

											// Hrefs that do not already contain the fixed category
											// host get that host put in front, so stored category
											// addresses are absolute.
											if (record.strHref == null
													|| !record.strHref
															.contains("http://k.zuowen.com")) {
												record.strHref = "http://k.zuowen.com"
														+ record.strHref;
											}
											// Each scraped category is stored and added to the
											// shared NewContentActivity.listType from this worker
											// thread.
											dbDaoUtils.insertType(
													record.strTitle,
													record.strHref,
													record.strOtherHref);
											NewContentActivity.listType
													.add(record);
										}
									}
								}
							}
						}
						// num is tested again after the category step, so 1 and 4 continue into
						// the zw_item branch.
						if (num == 100) {
							Elements elemMain = doc
									.getElementsByClass("artlist_l");
							if (elemMain != null && elemMain.size() > 0) {
								Elements elemPage = elemMain.get(0)
										.getElementsByClass("artpage");
								if (elemPage != null && elemPage.size() > 0) {
									Elements elemA = elemPage.get(0)
											.getElementsByTag("a");
									if (elemA != null && elemA.size() > 0) {
										// When the last link is not "下一页", or the pager has no
										// links, this is the last page.
										if (elemA.get(elemA.size() - 1).text()
												.equals("下一页")) {
											strNextHref = elemA.get(
													elemA.size() - 1).attr(
													"href");
											// The href is kept as given after trimming, as in
											// GetContentWebInfo, with no joining to the current
											// address.
											strNextHref = strNextHref.trim();
											if (strNextHref == null
													|| strNextHref.equals("")) {
												strNextHref = "";
											}
										} else {
											strNextHref = "";
										}
									} else {
										strNextHref = "";
									}
								} else {
									strNextHref = "";
								}

								Elements elems = elemMain.get(0)
										.getElementsByClass("artbox_l");
								if (elems != null && elems.size() > 0) {
									// Unlike GetContentWebInfo, the random index is drawn only
									// once entries exist.
									int iAd = getRandom();
									for (int i = 0; i < elems.size(); i++) {
										String strGetTitle = elems.get(i)
												.getElementsByClass(
														"artbox_l_t").text(); // 文章标题
										String strGetHref = elems
												.get(i)
												.getElementsByClass(
														"artbox_l_t").get(0)
												.getElementsByTag("a")
												.attr("href"); // 文章地址
										// Author and content use get(0) here, so every artbox_l
										// entry needs artbox_l_b and artbox_l_c blocks or
										// IndexOutOfBoundsException stops the thread before the
										// message is sent.
										String strGetAuthor = elems.get(i)
												.getElementsByClass(
														"artbox_l_b").get(0)
												.text(); // 文章作者
										String strGetContent = elems.get(i)
												.getElementsByClass(
														"artbox_l_c").get(0)
												.text(); // 文章内容

										ContentBeans content = new ContentBeans();
										content.strTitle = strGetTitle;
										content.strHref = strGetHref;
										content.strTips = strGetAuthor;
										content.strContent = strGetContent;
										content.strMark = "";
										content.strType = strtype;
										content.strNextHref = strNextHref;
										content.strDate = strDate;
										list.add(content);

										if (dbDaoUtils
												.getContentByMore(Speech
														.getArrTogether(
																strGetTitle,
																strGetHref,
																strtype)) <= 0) {
											dbDaoUtils
													.insertContent(strGetTitle,
															strGetHref,
															strGetContent,
															strGetAuthor, "",
															strtype,
															strNextHref,
															strDate);
										}
										
										// 随机插入广告
										if (list.size() < 9 && i == iAd) {
											ContentBeans adContent = new ContentBeans();
											adContent.strTitle = "母婴玩具";
											adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
											adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
											adContent.strTips = "广告";
											adContent.strMark = "";
											adContent.strType = "ad";
											adContent.strNextHref = "";
											adContent.strDate = strDate;
											list.add(adContent);
											dbDaoUtils
													.insertContent(
															"母婴玩具",
															"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
															"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
															"广告", "", "ad", "",
															strDate);
										}
									}
								}
							}
						} else {
							// Every num other than 100, including 1 and 4, reads the zw_item
							// layout.
							Elements elemMain = doc
									.getElementsByClass("zw_item");
							if (elemMain != null && elemMain.size() > 0) {
								Elements elemPage = elemMain.get(0)
										.getElementsByClass("zw_page");
								if (elemPage != null && elemPage.size() > 0) {
									Elements elemA = elemPage.get(0)
											.getElementsByTag("a");
									if (elemA != null && elemA.size() > 0) {
										if (elemA.get(elemA.size() - 1).text()
												.equals("下一页")) {
											strNextHref = elemA.get(
													elemA.size() - 1).attr(
													"href");
											strNextHref = strNextHref.trim();
											if (strNextHref == null
													|| strNextHref.equals("")) {
												strNextHref = "";
											} else {
												if (!strNextHref
														.contains("http://")) {
													// This test looks for ?start= with the question
													// mark, while GetFilterWebInfo looks for start=
													// alone; an address with &start= therefore gets the
													// href appended here rather than substituted.
													if (str.contains("?start=")) {
														strNextHref = str
																.split("start=")[0]
																+ strNextHref
																		.substring(
																				1,
																				strNextHref
																						.length());
													} else {
														strNextHref = str
																+ strNextHref;
													}
												}
											}
										} else {
											strNextHref = "";
										}
									} else {
										strNextHref = "";
									}
								} else {
									strNextHref = "";
								}

								Elements elems = elemMain.get(0)
										.getElementsByTag("dl");
								if (elems != null && elems.size() > 0) {
									// Drawn once per page, so at most one advertisement per call.
									int iAd = getRandom();
									for (int i = 0; i < elems.size(); i++) {
										String strGetTitle = elems.get(i)
												.getElementsByTag("dt").text(); // 文章标题
										String strGetHref = elems
												.get(i)
												.getElementsByTag("dt")
												.get(0)
												.getElementsByTag("a")
												.attr("href"); // 文章地址
										String strGetAuthor = elems.get(i)
												.getElementsByTag("dd").get(0)
												.text(); // 文章作者
										String strGetContent = elems.get(i)
												.getElementsByClass("gary")
												.text(); // 文章内容

										ContentBeans content = new ContentBeans();
										content.strTitle = strGetTitle;
										content.strHref = strGetHref;
										content.strTips = strGetAuthor;
										content.strContent = strGetContent;
										content.strMark = "";
										content.strType = strtype;
										content.strNextHref = strNextHref;
										content.strDate = strDate;
										list.add(content);

										if (dbDaoUtils
												.getContentByMore(Speech
														.getArrTogether(
																strGetTitle,
																strGetHref,
																strtype)) <= 0) {
											dbDaoUtils
													.insertContent(strGetTitle,
															strGetHref,
															strGetContent,
															strGetAuthor, "",
															strtype,
															strNextHref,
															strDate);
										}
										
										// 随机插入广告
										if (list.size() < 9 && i == iAd) {
											ContentBeans adContent = new ContentBeans();
											adContent.strTitle = "母婴玩具";
											adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
											adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
											adContent.strTips = "广告";
											adContent.strMark = "";
											adContent.strType = "ad";
											adContent.strNextHref = "";
											adContent.strDate = strDate;
											list.add(adContent);
											dbDaoUtils
													.insertContent(
															"母婴玩具",
															"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
															"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
															"广告", "", "ad", "",
															strDate);
										}
									}
								}

							}
						}
						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 从网址中获取搜索的信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void getSearchWebInfo(final String str,
			final ArrayList<ContentBeans> list, final String strtype,
			final DBDaoUtils dbDaoUtils, final Handler handler) {
		// Threaded parser for a search result page: entries are tm25 blocks in the first bp20
		// block, and the next-page address is built from a fixed search base.
		new Thread(new Runnable() {
			Document doc = null;

			@Override
			public void run() {
				if (str != null && !str.equals("")) {
					try {
						doc = Jsoup.connect(str).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						Elements elemMain = doc.getElementsByClass("bp20");
						if (elemMain != null && elemMain.size() > 0) {
							Elements elemPage = elemMain.get(0)
									.getElementsByClass("pages");
							// Local variable that shadows the static field, so search paging never
							// changes the next-page address of the article lists.
							String strNextHref;
							if (elemPage != null && elemPage.size() > 0) {
								Elements elemA = elemPage.get(0)
										.getElementsByTag("a");
								if (elemA != null && elemA.size() > 0) {
									// Trimmed before the comparison, so whitespace around the
									// next-page label still matches.
									String strNextTitle = elemA
											.get(elemA.size() - 1).text()
											.trim();
									if (strNextTitle != null
											&& strNextTitle.equals("下一页")) {
										strNextHref = elemA.get(
												elemA.size() - 1)
												.attr("href").trim();
									} else {
										strNextHref = "";
									}
								} else {
									strNextHref = "";
								}
							} else {
								strNextHref = "";
							}

							// The relative href is put after a fixed search base address; an empty
							// href stays empty, which marks the last page.
							if (strNextHref != null && !strNextHref.equals("")) {
								strNextHref = "http://s.eduu.com/qs/"
										+ strNextHref;
							} else {
								strNextHref = "";
							}

							String strGetTitle = "";
							String strGetHref = "";
							String strGetContent = "";
							String strGetTips = "";
							Elements elems = elemMain.get(0)
									.getElementsByClass("tm25");

							// No empty check guards this loop: a bp20 block without tm25 entries
							// sends the list unchanged.
							int iAd = getRandom();
							for (int i = 0; i < elems.size(); i++) {
								// Each tm25 entry must contain normal, ft14 and gray6 blocks; a
								// missing one makes get(0) throw and the thread ends before
								// sending.
								strGetTitle = elems.get(i)
										.getElementsByClass("normal").get(0)
										.getElementsByTag("a").text();
								strGetHref = elems.get(i)
										.getElementsByClass("normal").get(0)
										.getElementsByTag("a").attr("href");
								strGetContent = elems.get(i)
										.getElementsByClass("ft14").get(0)
										.text();
								// The gray6 text goes into strTips, the field where the article
								// parsers put the author.
								strGetTips = elems.get(i)
										.getElementsByClass("gray6").get(0)
										.text();

								ContentBeans content = new ContentBeans();
								content.strTitle = strGetTitle;
								content.strHref = strGetHref;
								content.strContent = strGetContent;
								content.strTips = strGetTips;
								content.strMark = "";
								content.strType = strtype;
								content.strNextHref = strNextHref;
								content.strDate = strDate;
								list.add(content);

								if (dbDaoUtils.getContentByMore(Speech
										.getArrTogether(strGetTitle,
												strGetHref, strtype)) <= 0) {
									dbDaoUtils.insertContent(strGetTitle,
											strGetHref, strGetContent,
											strGetTips, "", strtype,
											strNextHref, strDate);
								}
								
								// 随机插入广告
								if (list.size() < 9 && i == iAd) {
									ContentBeans adContent = new ContentBeans();
									adContent.strTitle = "母婴玩具";
									adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
									adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
									adContent.strTips = "广告";
									adContent.strMark = "";
									adContent.strType = "ad";
									adContent.strNextHref = "";
									adContent.strDate = strDate;
									list.add(adContent);
									dbDaoUtils.insertContent(
											"母婴玩具",
											"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
											"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
											"广告", "", "ad", "", strDate);
								}
							}

						}
						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 从网址中获取其他搜索的信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void getOtherSearchWebInfo(final String str,
			final ArrayList<ContentBeans> list, final String strtype,
			final DBDaoUtils dbDaoUtils, final Handler handler) {
		// Threaded parser for a second search layout: the pager is the element with id pageFooter
		// and the entries are s0 blocks inside the element with id results.
		new Thread(new Runnable() {
			Document doc = null;

			@Override
			public void run() {
				if (str != null && !str.equals("")) {
					try {
						doc = Jsoup.connect(str).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						Element elemPage = doc.getElementById("pageFooter");
						String strNextHref;
						if (elemPage != null) {
							Elements elemA = elemPage.getElementsByTag("a");
							if (elemA != null && elemA.size() > 0) {
								String strNextTitle = elemA
										.get(elemA.size() - 1).text().trim();
								// contains rather than equals, so a last link whose text has more
								// around the next-page label still counts.
								if (strNextTitle != null
										&& strNextTitle.contains("下一页")) {
									strNextHref = elemA.get(elemA.size() - 1)
											.attr("href").trim();
								} else {
									strNextHref = "";
								}
							} else {
								strNextHref = "";
							}
						} else {
							strNextHref = "";
						}

						// Prefixes a second fixed search base, different from the one in
						// getSearchWebInfo.
						if (strNextHref != null && !strNextHref.equals("")) {
							strNextHref = "http://s.leleketang.com/cse/"
									+ strNextHref;
						} else {
							strNextHref = "";
						}

						String strGetTitle = "";
						String strGetHref = "";
						String strGetContent = "";
						// The pager is read first so its address can be copied into every entry; a
						// page without results sends the list unchanged.
						Element elemMain = doc.getElementById("results");
						if (elemMain != null) {
							Elements elems = elemMain
									.getElementsByClass("s0");
							if (elems != null && elems.size() > 0) {
								int iAd = getRandom();
								for (int i = 0; i < elems.size(); i++) {
									// c-title and c-abstract are required in each s0 entry, since
									// get(0) throws on a missing one.
									strGetTitle = elems.get(i)
											.getElementsByClass("c-title").get(0)
											.getElementsByTag("a").text();
									strGetHref = elems.get(i)
											.getElementsByClass("c-title").get(0)
											.getElementsByTag("a").attr("href");
									strGetContent = elems.get(i)
											.getElementsByClass("c-abstract")
											.get(0).text();

									ContentBeans content = new ContentBeans();
									content.strTitle = strGetTitle;
									content.strHref = strGetHref;
									content.strContent = strGetContent;
									// This layout gives no author, so a fixed label is stored in
									// strTips for every entry.
									content.strTips = "搜索内容";
									content.strMark = "";
									content.strType = strtype;
									content.strNextHref = strNextHref;
									content.strDate = strDate;
									list.add(content);

									if (dbDaoUtils.getContentByMore(Speech
											.getArrTogether(strGetTitle,
													strGetHref, strtype)) <= 0) {
										dbDaoUtils.insertContent(strGetTitle,
												strGetHref, strGetContent,
												"搜索内容", "", strtype,
												strNextHref, strDate);
									}
									
									// 随机插入广告
									if (list.size() < 9 && i == iAd) {
										ContentBeans adContent = new ContentBeans();
										adContent.strTitle = "母婴玩具";
										adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
										adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
										adContent.strTips = "广告";
										adContent.strMark = "";
										adContent.strType = "ad";
										adContent.strNextHref = "";
										adContent.strDate = strDate;
										list.add(adContent);
										dbDaoUtils
												.insertContent(
														"母婴玩具",
														"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
														"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
														"广告", "", "ad", "",
														strDate);
									}
								}

							}
						}

						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 从网址中获取搜索到的作文信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void getSearchContentWebInfo(final String str,
			final ArrayList<ContentBeans> list, final String strtype,
			final DBDaoUtils dbDaoUtils, final Handler handler) {
		// Threaded parser for article search results read from item blocks in the first
		// wrapper_left block; it does no paging, so strNextHref is empty on every entry.
		new Thread(new Runnable() {
			Document doc = null;

			@Override
			public void run() {
				if (str != null && !str.equals("")) {
					try {
						doc = Jsoup.connect(str).userAgent("Mozilla")
								.timeout(9000).get();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (doc == null) {
						isWebConnect = false;
					} else {
						String strNextHref = "";

						String strGetTitle = "";
						String strGetHref = "";
						String strGetContent = "";
						String strGetTips = "";
						String strGetMark = "";
						Elements elemMain = doc
								.getElementsByClass("wrapper_left");
						if (elemMain != null && elemMain.size() > 0) {
							Elements elems = elemMain.get(0)
									.getElementsByClass("item");

							int iAd = getRandom();
							for (int i = 0; i < elems.size(); i++) {
								strGetTitle = elems.get(i)
										.getElementsByTag("a").get(0).text();
								// The href of the first link is always put after a fixed base
								// address, with no check for an already absolute href.
								strGetHref = "http://www.leleketang.com/zuowen/"
										+ elems.get(i).getElementsByTag("a")
												.get(0).attr("href");
								strGetContent = elems.get(i)
										.getElementsByClass("item_content")
										.get(0).text();
								// Creation time goes into strTips and comment text into strMark;
								// this parser and its refresh form are the only ones that fill
								// strMark.
								strGetTips = elems.get(i)
										.getElementsByClass("item_create_time")
										.get(0).text();
								// Each item needs a link and the item_content, item_create_time
								// and item_comment_comment blocks, or get(0) throws.
								strGetMark = elems.get(i)
										.getElementsByClass("item_comment_comment")
										.get(0).text();

								ContentBeans content = new ContentBeans();
								content.strTitle = strGetTitle;
								content.strHref = strGetHref;
								content.strContent = strGetContent;
								content.strTips = strGetTips;
								content.strMark = strGetMark;
								content.strType = strtype;
								content.strNextHref = strNextHref;
								content.strDate = strDate;
								list.add(content);

								if (dbDaoUtils.getContentByMore(Speech
										.getArrTogether(strGetTitle,
												strGetHref, strtype)) <= 0) {
									dbDaoUtils.insertContent(strGetTitle,
											strGetHref, strGetContent,
											strGetTips, strGetMark, strtype,
											strNextHref, strDate);
								}
								
								// 随机插入广告
								if (list.size() < 9 && i == iAd) {
									ContentBeans adContent = new ContentBeans();
									adContent.strTitle = "母婴玩具";
									adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
									adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
									adContent.strTips = "广告";
									adContent.strMark = "";
									adContent.strType = "ad";
									adContent.strNextHref = "";
									adContent.strDate = strDate;
									list.add(adContent);
									dbDaoUtils.insertContent(
											"母婴玩具",
											"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
											"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
											"广告", "", "ad", "", strDate);
								}
							}

						}
						isWebConnect = true;
					}
				} else {
					isWebConnect = true;
				}

				Message msg = Message.obtain();
				msg.what = MSG_RESULT;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 刷新搜索的信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void getRefreshSearchWebInfo(String str,
			ArrayList<ContentBeans> list, String strtype,
			DBDaoUtils dbDaoUtils, Handler handler) {
		// Same parsing as getSearchWebInfo, but on the calling thread, so the call blocks while
		// the page downloads.
		Document doc = null;
		if (str != null && !str.equals("")) {
			try {
				doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000)
						.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (doc == null) {
				isWebConnect = false;
			} else {
				Elements elemMain = doc.getElementsByClass("bp20");
				if (elemMain != null && elemMain.size() > 0) {
					Elements elemPage = elemMain.get(0).getElementsByClass(
							"pages");
					String strNextHref;
					if (elemPage != null && elemPage.size() > 0) {
						Elements elemA = elemPage.get(0).getElementsByTag("a");
						if (elemA != null && elemA.size() > 0) {
							String strNextTitle = elemA.get(elemA.size() - 1)
									.text().trim();
							if (strNextTitle != null
									&& strNextTitle.equals("下一页")) {
								strNextHref = elemA.get(elemA.size() - 1)
										.attr("href").trim();
							} else {
								strNextHref = "";
							}
						} else {
							strNextHref = "";
						}
					} else {
						strNextHref = "";
					}

					if (strNextHref != null && !strNextHref.equals("")) {
						strNextHref = "http://s.eduu.com/qs/" + strNextHref;
					} else {
						strNextHref = "";
					}

					String strGetTitle = "";
					String strGetHref = "";
					String strGetContent = "";
					String strGetTips = "";
					Elements elems = elemMain.get(0).getElementsByClass("tm25");
					int iAd = getRandom();
					// Once the bp20 block is found, the list and the stored rows for this type are
					// cleared before refilling, even when the page then has no tm25 entries, which
					// leaves both empty.
					list.clear();
					dbDaoUtils.deleteContent(Speech.getArrType("", strtype));
					for (int i = 0; i < elems.size(); i++) {
						strGetTitle = elems.get(i).getElementsByClass("normal")
								.get(0).getElementsByTag("a").text();
						strGetHref = elems.get(i).getElementsByClass("normal")
								.get(0).getElementsByTag("a").attr("href");
						strGetContent = elems.get(i)
								.getElementsByClass("ft14").get(0).text();
						strGetTips = elems.get(i).getElementsByClass("gray6")
								.get(0).text();

						ContentBeans content = new ContentBeans();
						content.strTitle = strGetTitle;
						content.strHref = strGetHref;
						content.strContent = strGetContent;
						content.strTips = strGetTips;
						content.strMark = "";
						content.strType = strtype;
						content.strNextHref = strNextHref;
						content.strDate = strDate;
						list.add(content);

						if (dbDaoUtils.getContentByMore(Speech
								.getArrTogether(strGetTitle, strGetHref,
										strtype)) <= 0) {
							dbDaoUtils.insertContent(strGetTitle, strGetHref,
									strGetContent, strGetTips, "", strtype,
									strNextHref, strDate);
						}
						
						// 随机插入广告
						if (list.size() < 9 && i == iAd) {
							// Because the list was just cleared, entry iAd brings its size to iAd
							// + 1, so the size test fails only when iAd is 8; otherwise the
							// advertisement appears whenever the page has at least iAd + 1
							// entries.
							ContentBeans adContent = new ContentBeans();
							adContent.strTitle = "母婴玩具";
							adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
							adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
							adContent.strTips = "广告";
							adContent.strMark = "";
							adContent.strType = "ad";
							adContent.strNextHref = "";
							adContent.strDate = strDate;
							list.add(adContent);
							dbDaoUtils.insertContent(
									"母婴玩具",
									"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
									"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
									"广告", "", "ad", "", strDate);
						}
					}

				}
				isWebConnect = true;
			}
		} else {
			isWebConnect = true;
		}

		// Sent from the calling thread, so the Handler runs the result on its own looper after
		// this method returns.
		Message msg = Message.obtain();
		msg.what = MSG_RESULT;
		msg.obj = list;
		handler.sendMessage(msg);
	}

	/**
	 * 刷新列表信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void GetRefreshFilterWebInfo(String str,
			ArrayList<ContentBeans> list, String strtype,
			DBDaoUtils dbDaoUtils, Handler handler) {
		// Blocking counterpart of GetFilterWebInfo that replaces the list and stored rows instead
		// of appending.
		Document doc = null;
		if (str != null && !str.equals("")) {
			try {
				doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000)
						.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (doc == null) {
				isWebConnect = false;
			} else {
				Elements elemMain = doc.getElementsByClass("zw_item");
				if (elemMain != null && elemMain.size() > 0) {
					Elements elemPage = elemMain.get(0).getElementsByClass(
							"zw_page");
					if (elemPage != null && elemPage.size() > 0) {
						Elements elemA = elemPage.get(0).getElementsByTag("a");
						if (elemA != null && elemA.size() > 0) {
							if (elemA.get(elemA.size() - 1).text()
									.equals("下一页")) {
								// Writes the static strNextHref, which the threaded list parsers
								// also write.
								strNextHref = elemA.get(elemA.size() - 1).attr(
										"href");
								strNextHref = strNextHref.trim();
								if (strNextHref == null
										|| strNextHref.equals("")) {
									strNextHref = "";
								} else {
									if (!strNextHref.contains("http://")) {
										// Here the substitution needs ?start= in the current
										// address, unlike GetFilterWebInfo, which needs only
										// start=.
										if (str.contains("?start=")) {
											strNextHref = str
													.split("start=")[0]
													+ strNextHref.substring(1,
															strNextHref
																	.length());
										} else {
											strNextHref = str + strNextHref;
										}
									}
								}
							} else {
								strNextHref = "";
							}
						} else {
							strNextHref = "";
						}
					} else {
						strNextHref = "";
					}

					String strGetTitle = "";
					String strGetAuthor = "";
					String strGetContent = "";
					String strGetHref = "";
					int iAd = getRandom();
					Elements elems = elemMain.get(0).getElementsByTag("dl");
					if (elems != null && elems.size() > 0) {
						// List and stored rows are cleared only when the page has dl entries, so a
						// page without entries leaves the previous list and rows in place.
						list.clear();
						dbDaoUtils.deleteContent(Speech.getArrType("", strtype));
						for (int i = 0; i < elems.size(); i++) {
							strGetTitle = elems.get(i).getElementsByTag("dt")
									.text(); // 文章标题
							strGetHref = elems.get(i).getElementsByTag("dt")
									.get(0).getElementsByTag("a").attr("href"); // 文章地址
							strGetAuthor = elems.get(i).getElementsByTag("dd")
									.get(0).text(); // 文章作者
							strGetContent = elems.get(i).getElementsByClass(
									"gary").text(); // 文章内容

							ContentBeans content = new ContentBeans();
							content.strTitle = strGetTitle;
							content.strHref = strGetHref;
							content.strTips = strGetAuthor;
							content.strContent = strGetContent;
							content.strType = strtype;
							content.strMark = "";
							content.strNextHref = strNextHref;
							content.strDate = strDate;
							list.add(content);

							if (dbDaoUtils.getContentByMore(Speech
									.getArrTogether(strGetTitle, strGetHref,
											strtype)) <= 0) {
								dbDaoUtils.insertContent(strGetTitle,
										strGetHref, strGetContent, strGetAuthor,
										"", strtype, strNextHref, strDate);
							}
							
							// 随机插入广告
							if (list.size() < 9 && i == iAd) {
								ContentBeans adContent = new ContentBeans();
								adContent.strTitle = "母婴玩具";
								adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
								adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
								adContent.strTips = "广告";
								adContent.strType = "ad";
								adContent.strMark = "";
								adContent.strNextHref = "";
								adContent.strDate = strDate;
								list.add(adContent);
								dbDaoUtils.insertContent(
										"母婴玩具",
										"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
										"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
										"广告", "", "ad", "", strDate);
							}
						}
					} else {
						strNextHref = "";
					}

				}
				isWebConnect = true;
			}
		} else {
			isWebConnect = true;
		}

		Message msg = Message.obtain();
		msg.what = MSG_RESULT;
		msg.obj = list;
		handler.sendMessage(msg);
	}

	/**
	 * 从网址中刷新范文列表信息
	 * 
	 * @param str
	 *            网址
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param list
	 *            数据集合
	 * @param handler
	 *            Handler的句柄
	 */
	public static void GetRefreshContentWebInfo(String str, String strtype,
			DBDaoUtils dbDaoUtils, ArrayList<ContentBeans> list,
			Handler handler) {
		// Blocking counterpart of GetContentWebInfo; it fetches once, with no retry.
		Document doc = null;
		if (str != null && !str.equals("")) {
			try {
				doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000)
						.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (doc == null) {
				isWebConnect = false;
			} else {
				Elements elemMain = doc.getElementsByClass("artlist_l");
				if (elemMain != null && elemMain.size() > 0) {
					Elements elemPage = elemMain.get(0).getElementsByClass(
							"artpage");
					if (elemPage != null && elemPage.size() > 0) {
						Elements elemA = elemPage.get(0).getElementsByTag("a");
						if (elemA != null && elemA.size() > 0) {
							if (elemA.get(elemA.size() - 1).text()
									.equals("下一页")) {
								strNextHref = elemA.get(elemA.size() - 1).attr(
										"href");
								strNextHref = strNextHref.trim();
								if (strNextHref == null) {
									strNextHref = "";
								}
							} else {
								strNextHref = "";
							}
						} else {
							strNextHref = "";
						}
					} else {
						strNextHref = "";
					}

					String strGetTitle = "";
					String strGetAuthor = "";
					String strGetContent = "";
					String strGetHref = "";
					int iAd = getRandom();
					Elements elems = elemMain.get(0).getElementsByClass(
							"artbox_l");
					if (elems != null && elems.size() > 0) {
						// Cleared only when artbox_l entries exist, so an empty result keeps the
						// previous list and rows.
						list.clear();
						dbDaoUtils.deleteContent(Speech.getArrType("", strtype));
						for (int i = 0; i < elems.size(); i++) {
							strGetTitle = elems.get(i)
									.getElementsByClass("artbox_l_t").text(); // 文章标题
							strGetHref = elems.get(i)
									.getElementsByClass("artbox_l_t").get(0)
									.getElementsByTag("a").attr("href"); // 文章地址
							strGetAuthor = elems.get(i)
									.getElementsByClass("artbox_l_b").text(); // 文章作者
							strGetContent = elems.get(i)
									.getElementsByClass("artbox_l_c").text(); // 文章内容

							ContentBeans content = new ContentBeans();
							content.strTitle = strGetTitle;
							content.strHref = strGetHref;
							content.strTips = strGetAuthor;
							content.strContent = strGetContent;
							content.strType = strtype;
							content.strMark = "";
							content.strNextHref = strNextHref;
							content.strDate = strDate;
							list.add(content);

							if (dbDaoUtils.getContentByMore(Speech
									.getArrTogether(strGetTitle, strGetHref,
											strtype)) <= 0) {
								dbDaoUtils.insertContent(strGetTitle,
										strGetHref, strGetContent, strGetAuthor,
										"", strtype, strNextHref, strDate);
							}
							
							// 随机插入广告
							if (list.size() < 9 && i == iAd) {
								ContentBeans adContent = new ContentBeans();
								adContent.strTitle = "母婴玩具";
								adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
								adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
								adContent.strTips = "广告";
								adContent.strType = "ad";
								adContent.strMark = "";
								adContent.strNextHref = "";
								adContent.strDate = strDate;
								list.add(adContent);
								dbDaoUtils.insertContent(
										"母婴玩具",
										"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
										"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
										"广告", "", "ad", "", strDate);
							}
						}
					} else {
						strNextHref = "";
					}

				}
				isWebConnect = true;
			}
		} else {
			isWebConnect = true;
		}

		Message msg = Message.obtain();
		msg.what = MSG_RESULT;
		msg.obj = list;
		handler.sendMessage(msg);
	}

	/**
	 * 刷新新的文章列表信息
	 * 
	 * @param str
	 *            网址
	 * @param strtype
	 *            类型
	 * @param num
	 *            页面类型，1或4时同时刷新分类，100时按范文列表解析
	 * @param list
	 *            数据集合
	 * @param handler
	 *            Handler的句柄
	 * @param dbDaoUtils
	 *            数据库
	 */
	public static void GetRefreshNewContentWebInfo(String str, String strtype,
			int num, ArrayList<ContentBeans> list, Handler handler,
			DBDaoUtils dbDaoUtils) {
		// Blocking counterpart of GetNewContentWebInfo that replaces the list and stored rows.
		Document doc = null;
		if (str != null && !str.equals("")) {
			try {
				doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000)
						.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (doc == null) {
				isWebConnect = false;
			} else {
				// For types 1 and 4 the categories are always scraped again: the shared list and
				// the stored rows for key T plus num are cleared first, even if the page then has
				// no on block.
				if (num == 1 || num == 4) {
					NewContentActivity.listType.clear();
					dbDaoUtils.deleteType(Speech.getArrType("T", num + ""));
					Elements elemsType = doc.getElementsByClass("on");
					if (elemsType != null && elemsType.size() > 0) {
						Elements elemA = elemsType.get(0).getElementsByTag("a");
						if (elemA != null && elemA.size() > 0) {
							for (int i = 0; i < elemA.size(); i++) {
								RecordBeans record = new RecordBeans();
								record.strTitle = elemA.get(i).text();
								record.strHref = elemA.get(i).attr("href");
								record.strOtherHref = "T" + num;

								if (record.strHref == null
										|| !record.strHref
												.contains("http://k.zuowen.com")) {
									record.strHref = "http://k.zuowen.com"
											+ record.strHref;
								}
								dbDaoUtils.insertType(record.strTitle,
										record.strHref, record.strOtherHref);
								NewContentActivity.listType.add(record);
							}
						}
					}
				}

				if (num == 100) {
					Elements elemMain = doc.getElementsByClass("artlist_l");
					if (elemMain != null && elemMain.size() > 0) {
						Elements elemPage = elemMain.get(0)
								.getElementsByClass("artpage");
						if (elemPage != null && elemPage.size() > 0) {
							Elements elemA = elemPage.get(0).getElementsByTag(
									"a");
							if (elemA != null && elemA.size() > 0) {
								// A page without a next link is the last page.
								if (elemA.get(elemA.size() - 1).text()
										.equals("下一页")) {
									strNextHref = elemA.get(elemA.size() - 1)
											.attr("href");
									strNextHref = strNextHref.trim();
									if (strNextHref == null
											|| strNextHref.equals("")) {
										strNextHref = "";
									}
								} else {
									strNextHref = "";
								}
							} else {
								strNextHref = "";
							}
						} else {
							strNextHref = "";
						}

						Elements elems = elemMain.get(0).getElementsByClass(
								"artbox_l");
						if (elems != null && elems.size() > 0) {
							int iAd = getRandom();
							// Clearing waits until artbox_l entries exist, as in
							// GetRefreshContentWebInfo.
							list.clear();
							dbDaoUtils.deleteContent(Speech
									.getArrType("", strtype));
							for (int i = 0; i < elems.size(); i++) {
								String strGetTitle = elems.get(i)
										.getElementsByClass("artbox_l_t")
										.text(); // 文章标题
								String strGetHref = elems.get(i)
										.getElementsByClass("artbox_l_t")
										.get(0).getElementsByTag("a")
										.attr("href"); // 文章地址
								String strGetAuthor = elems.get(i)
										.getElementsByClass("artbox_l_b")
										.get(0).text(); // 文章作者
								String strGetContent = elems.get(i)
										.getElementsByClass("artbox_l_c")
										.get(0).text(); // 文章内容

								ContentBeans content = new ContentBeans();
								content.strTitle = strGetTitle;
								content.strHref = strGetHref;
								content.strTips = strGetAuthor;
								content.strContent = strGetContent;
								content.strMark = "";
								content.strType = strtype;
								content.strNextHref = strNextHref;
								content.strDate = strDate;
								list.add(content);

								if (dbDaoUtils.getContentByMore(Speech
										.getArrTogether(strGetTitle, strGetHref,
												strtype)) <= 0) {
									dbDaoUtils.insertContent(strGetTitle,
											strGetHref, strGetContent,
											strGetAuthor, "", strtype,
											strNextHref, strDate);
								}
								
								// 随机插入广告
								if (list.size() < 9 && i == iAd) {
									ContentBeans adContent = new ContentBeans();
									adContent.strTitle = "母婴玩具";
									adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
									adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
									adContent.strTips = "广告";
									adContent.strMark = "";
									adContent.strType = "ad";
									adContent.strNextHref = "";
									adContent.strDate = strDate;
									list.add(adContent);
									dbDaoUtils
											.insertContent(
													"母婴玩具",
													"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
													"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
													"广告", "", "ad", "", strDate);
								}
							}
						}
					}
				} else {
					Elements elemMain = doc.getElementsByClass("zw_item");
					if (elemMain != null && elemMain.size() > 0) {
						Elements elemPage = elemMain.get(0).getElementsByClass(
								"zw_page");
						if (elemPage != null && elemPage.size() > 0) {
							Elements elemA = elemPage.get(0).getElementsByTag(
									"a");
							if (elemA != null && elemA.size() > 0) {
								if (elemA.get(elemA.size() - 1).text()
										.equals("下一页")) {
									strNextHref = elemA.get(elemA.size() - 1)
											.attr("href");
									strNextHref = strNextHref.trim();
									if (strNextHref == null
											|| strNextHref.equals("")) {
										strNextHref = "";
									} else {
										if (!strNextHref.contains("http://")) {
											if (str.contains("?start=")) {
												strNextHref = str
														.split("start=")[0]
														+ strNextHref
																.substring(
																		1,
																		strNextHref
																				.length());
											} else {
												strNextHref = str + strNextHref;
											}
										}
									}
								} else {
									strNextHref = "";
								}
							} else {
								strNextHref = "";
							}
						} else {
							strNextHref = "";
						}

						Elements elems = elemMain.get(0).getElementsByTag("dl");
						if (elems != null && elems.size() > 0) {
							int iAd = getRandom();
							// Clearing waits until dl entries exist, as in
							// GetRefreshFilterWebInfo.
							list.clear();
							dbDaoUtils.deleteContent(Speech
									.getArrType("", strtype));
							for (int i = 0; i < elems.size(); i++) {
								String strGetTitle = elems.get(i)
										.getElementsByTag("dt").text(); // 文章标题
								String strGetHref = elems.get(i)
										.getElementsByTag("dt").get(0)
										.getElementsByTag("a").attr("href"); // 文章地址
								String strGetAuthor = elems.get(i)
										.getElementsByTag("dd").get(0).text(); // 文章作者
								String strGetContent = elems.get(i)
										.getElementsByClass("gary").text(); // 文章内容

								ContentBeans content = new ContentBeans();
								content.strTitle = strGetTitle;
								content.strHref = strGetHref;
								content.strTips = strGetAuthor;
								content.strContent = strGetContent;
								content.strMark = "";
								content.strType = strtype;
								content.strNextHref = strNextHref;
								content.strDate = strDate;
								list.add(content);

								if (dbDaoUtils.getContentByMore(Speech
										.getArrTogether(strGetTitle, strGetHref,
												strtype)) <= 0) {
									dbDaoUtils.insertContent(strGetTitle,
											strGetHref, strGetContent,
											strGetAuthor, "", strtype,
											strNextHref, strDate);
								}
								
								// 随机插入广告
								if (list.size() < 9 && i == iAd) {
									ContentBeans adContent = new ContentBeans();
									adContent.strTitle = "母婴玩具";
									adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
									adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
									adContent.strTips = "广告";
									adContent.strMark = "";
									adContent.strType = "ad";
									adContent.strNextHref = "";
									adContent.strDate = strDate;
									list.add(adContent);
									dbDaoUtils
											.insertContent(
													"母婴玩具",
													"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
													"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
													"广告", "", "ad", "", strDate);
								}
							}
						}
					}
				}
				isWebConnect = true;
			}
		} else {
			isWebConnect = true;
		}

		Message msg = Message.obtain();
		msg.what = MSG_RESULT;
		msg.obj = list;
		handler.sendMessage(msg);
	}

	/**
	 * 刷新文章信息
	 * 
	 * @param str
	 *            网址
	 * @param strtitle
	 *            作文标题
	 * @param handler
	 *            Handler的句柄
	 * @param dbDaoUtils
	 *            数据库
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            作文类型
	 */
	public static void GetRefreshInfoWebInfo(String str, String strtitle,
			Handler handler, DBDaoUtils dbDaoUtils,
			ArrayList<InfoBeans> list, String strtype) {
		// Runs on the calling thread as the replacing counterpart of GetInfoWebInfo. After the
		// host replacement, a "cp_content" page is read like the mobile one; any other address without the
		// mobile host is read through the "wrapper_left"/"content" blocks.
		if (str != null && !str.equals("")) {
			// Fetched with the rewritten host, while the original str keys the beans and stored
			// rows.
			Document doc = null;
			String strNew = str.replace("http://www.zuowen.com",
					"http://m.zuowen.com");
			try {
				doc = Jsoup.connect(strNew).userAgent("Mozilla").timeout(9000)
						.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (doc == null) {
				isWebConnect = false;
			} else {
				String strContent = "";
				// eduu/leleketang 作文页的段落在 .cp_content 中
				Element elemCp = doc.getElementsByClass("cp_content").first();
				// This branch is also taken for any host when the page has a cp_content block, and
				// elemCp is then used in place of news-article.
				if (strNew.contains("http://m.zuowen.com") || elemCp != null) {
					Element elemArticle = elemCp == null ? doc.getElementById("news-article") : elemCp;
					if (elemArticle != null) {
						Elements elemP = elemArticle.getElementsByTag("p");
						// Only an empty single paragraph triggers the div fallback here; a lone
						// non-breaking space does not, unlike GetInfoWebInfo.
						if ((elemP.size() == 1 && elemP.get(0).text()
								.equals("")) || elemP.size() < 1) {
							elemP = elemArticle.getElementsByTag("div");
						}

						// The list and stored rows for this title and address are cleared only
						// once the article element exists, so a page without it keeps the old
						// content.
						list.clear();
						dbDaoUtils.deleteInfo(Speech.getArrTwo(strtitle, str));
						for (int i = 0; i < elemP.size(); i++) {
							strContent = elemP.get(i).text();
							InfoBeans info = new InfoBeans();
							info.strTitle = strtitle;
							info.strHref = str;
							info.strContent = "    " + strContent;
							info.strType = strtype;
							info.strDate = strDate;
							list.add(info);

							// Each paragraph is inserted only while getCountInfo for this title
							// and address returns 0 or less.
							if (dbDaoUtils.getCountInfo(Speech.getArrTwo(
									strtitle, str)) <= 0) {
								dbDaoUtils.insertInfo(strtitle, str,
										info.strContent, strtype, strDate);
							}
						}
					}
				} else {
					Elements elemWrapperLeft = doc.getElementsByClass("wrapper_left");
					if (elemWrapperLeft != null && elemWrapperLeft.size() > 0) {
						Elements elemContent = elemWrapperLeft.get(0)
								.getElementsByClass("con_content");
						if (elemContent != null && elemContent.size() > 0) {
							Elements elemP = elemContent.get(0)
									.getElementsByTag("p");
							if ((elemP.size() == 1 && elemP.get(0).text()
									.equals(""))
									|| elemP.size() < 1) {
								elemP = elemContent.get(0).getElementsByTag(
										"div");
							}

							// Cleared only after con_content was found.
							list.clear();
							dbDaoUtils
									.deleteInfo(Speech.getArrTwo(strtitle, str));
							for (int i = 0; i < elemP.size(); i++) {
								strContent = elemP.get(i).text();
								InfoBeans info = new InfoBeans();
								info.strTitle = strtitle;
								info.strHref = str;
								info.strContent = "    " + strContent;
								info.strType = strtype;
								info.strDate = strDate;
								list.add(info);

								if (dbDaoUtils.getCountInfo(Speech.getArrTwo(
										strtitle, str)) <= 0) {
									dbDaoUtils.insertInfo(strtitle, str,
											info.strContent, strtype, strDate);
								}
							}
						}
					} else {
						Elements elemContentBlock = doc
								.getElementsByClass("content");
						if (elemContentBlock != null && elemContentBlock.size() > 0) {
							Elements elemContent = elemContentBlock.get(0)
									.getElementsByClass("content_txt");
							if (elemContent != null && elemContent.size() > 0) {
								Elements elemP = elemContent.get(0)
										.getElementsByTag("p");

								list.clear();
								dbDaoUtils.deleteInfo(Speech.getArrTwo(strtitle,
										str));
								for (int i = 0; i < elemP.size(); i++) {
									strContent = elemP.get(i).text();
									InfoBeans info = new InfoBeans();
									info.strTitle = strtitle;
									info.strHref = str;
									info.strContent = "    " + strContent;
									info.strType = strtype;
									info.strDate = strDate;
									list.add(info);

									if (dbDaoUtils.getCountInfo(Speech
											.getArrTwo(strtitle, str)) <= 0) {
										dbDaoUtils.insertInfo(strtitle, str,
												info.strContent, strtype,
												strDate);
									}
								}
							}
						}
					}
				}
				isWebConnect = true;
			}
		} else {
			isWebConnect = true;
		}

		Message msg = Message.obtain();
		msg.what = MSG_RESULT;
		msg.obj = list;
		handler.sendMessage(msg);
	}

	/**
	 * 刷新其他搜索的信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void getRefreshOtherSearchWebInfo(String str,
			ArrayList<ContentBeans> list, String strtype,
			DBDaoUtils dbDaoUtils, Handler handler) {
		// Blocking counterpart of getOtherSearchWebInfo.
		Document doc = null;
		if (str != null && !str.equals("")) {
			try {
				doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000)
						.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (doc == null) {
				isWebConnect = false;
			} else {
				Element elemPage = doc.getElementById("pageFooter");
				String strNextHref;
				if (elemPage != null) {
					Elements elemA = elemPage.getElementsByTag("a");
					if (elemA != null && elemA.size() > 0) {
						String strNextTitle = elemA.get(elemA.size() - 1)
								.text().trim();
						if (strNextTitle != null
								&& strNextTitle.contains("下一页")) {
							strNextHref = elemA.get(elemA.size() - 1)
									.attr("href").trim();
						} else {
							strNextHref = "";
						}
					} else {
						strNextHref = "";
					}
				} else {
					strNextHref = "";
				}

				if (strNextHref != null && !strNextHref.equals("")) {
					strNextHref = "http://s.leleketang.com/cse/" + strNextHref;
				} else {
					strNextHref = "";
				}

				String strGetTitle = "";
				String strGetHref = "";
				String strGetContent = "";
				Element elemMain = doc.getElementById("results");
				if (elemMain != null) {
					Elements elems = elemMain.getElementsByClass("s0");
					if (elems != null && elems.size() > 0) {
						int iAd = getRandom();
						// Clearing happens only when s0 entries exist, so a page without results
						// keeps the previous list and rows.
						list.clear();
						dbDaoUtils.deleteContent(Speech.getArrType("", strtype));
						for (int i = 0; i < elems.size(); i++) {
							strGetTitle = elems.get(i).getElementsByClass("c-title")
									.get(0).getElementsByTag("a").text();
							strGetHref = elems.get(i).getElementsByClass("c-title")
									.get(0).getElementsByTag("a").attr("href");
							strGetContent = elems.get(i)
									.getElementsByClass("c-abstract").get(0)
									.text();

							ContentBeans content = new ContentBeans();
							content.strTitle = strGetTitle;
							content.strHref = strGetHref;
							content.strContent = strGetContent;
							content.strTips = "搜索内容";
							content.strMark = "";
							content.strType = strtype;
							content.strNextHref = strNextHref;
							content.strDate = strDate;
							list.add(content);

							if (dbDaoUtils.getContentByMore(Speech
									.getArrTogether(strGetTitle, strGetHref,
											strtype)) <= 0) {
								dbDaoUtils.insertContent(strGetTitle,
										strGetHref, strGetContent, "搜索内容", "",
										strtype, strNextHref, strDate);
							}
							
							// 随机插入广告
							if (list.size() < 9 && i == iAd) {
								ContentBeans adContent = new ContentBeans();
								adContent.strTitle = "母婴玩具";
								adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
								adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
								adContent.strTips = "广告";
								adContent.strMark = "";
								adContent.strType = "ad";
								adContent.strNextHref = "";
								adContent.strDate = strDate;
								list.add(adContent);
								dbDaoUtils
										.insertContent(
												"母婴玩具",
												"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
												"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
												"广告", "", "ad", "", strDate);
							}
						}

					}
				}

				isWebConnect = true;
			}
		} else {
			isWebConnect = true;
		}

		Message msg = Message.obtain();
		msg.what = MSG_RESULT;
		msg.obj = list;
		handler.sendMessage(msg);
	}

	/**
	 * 从网址中刷新搜索到的作文信息
	 * 
	 * @param str
	 *            网址
	 * @param list
	 *            数据集合
	 * @param strtype
	 *            类型
	 * @param dbDaoUtils
	 *            数据库
	 * @param handler
	 *            Handler的句柄
	 */
	public static void getRefreshSearchContentWebInfo(String str,
			ArrayList<ContentBeans> list, String strtype,
			DBDaoUtils dbDaoUtils, Handler handler) {
		// Blocking counterpart of getSearchContentWebInfo, again with no paging.
		Document doc = null;
		if (str != null && !str.equals("")) {
			try {
				doc = Jsoup.connect(str).userAgent("Mozilla").timeout(9000)
						.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (doc == null) {
				isWebConnect = false;
			} else {
				String strNextHref = "";

				String strGetTitle = "";
				String strGetHref = "";
				String strGetContent = "";
				String strGetTips = "";
				String strGetMark = "";
				Elements elemMain = doc.getElementsByClass("wrapper_left");
				if (elemMain != null && elemMain.size() > 0) {
					Elements elems = elemMain.get(0)
							.getElementsByClass("item");

					int iAd = getRandom();
					// Cleared as soon as the wrapper_left block is found, even when it holds no
					// item entries.
					list.clear();
					dbDaoUtils.deleteContent(Speech.getArrType("", strtype));
					for (int i = 0; i < elems.size(); i++) {
						strGetTitle = elems.get(i).getElementsByTag("a").get(0)
								.text();
						strGetHref = "http://www.leleketang.com/zuowen/"
								+ elems.get(i).getElementsByTag("a").get(0)
										.attr("href");
						strGetContent = elems.get(i)
								.getElementsByClass("item_content").get(0)
								.text();
						strGetTips = elems.get(i)
								.getElementsByClass("item_create_time").get(0)
								.text();
						strGetMark = elems.get(i)
								.getElementsByClass("item_comment_comment")
								.get(0).text();

						ContentBeans content = new ContentBeans();
						content.strTitle = strGetTitle;
						content.strHref = strGetHref;
						content.strContent = strGetContent;
						content.strTips = strGetTips;
						content.strMark = strGetMark;
						content.strType = strtype;
						content.strNextHref = strNextHref;
						content.strDate = strDate;
						list.add(content);

						if (dbDaoUtils.getContentByMore(Speech
								.getArrTogether(strGetTitle, strGetHref,
										strtype)) <= 0) {
							dbDaoUtils.insertContent(strGetTitle, strGetHref,
									strGetContent, strGetTips, strGetMark,
									strtype, strNextHref, strDate);
						}
						
						// 随机插入广告
						if (list.size() < 9 && i == iAd) {
							ContentBeans adContent = new ContentBeans();
							adContent.strTitle = "母婴玩具";
							adContent.strHref = "http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID";
							adContent.strContent = "为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。";
							adContent.strTips = "广告";
							adContent.strMark = "";
							adContent.strType = "ad";
							adContent.strNextHref = "";
							adContent.strDate = strDate;
							list.add(adContent);
							dbDaoUtils
									.insertContent(
											"母婴玩具",
											"http://ai.m.taobao.com/channel.html?id=1&pid=YOUR_TAOBAO_PID",
											"为宝宝提供全方位的产品服务，吃、穿、用、行、玩、孕、礼应有尽有。比您更懂您的宝贝。",
											"广告", "", "ad", "", strDate);
						}
					}

				}
				isWebConnect = true;
			}
		} else {
			isWebConnect = true;
		}

		Message msg = Message.obtain();
		msg.what = MSG_RESULT;
		msg.obj = list;
		handler.sendMessage(msg);
	}

	/**
	 * 获取一个随机数
	 * 
	 * @return 返回0到8之间的随机数
	 */
	private static int getRandom() {
		// Math.random returns a value in [0, 1), so the product lies in [0, 9) and the cast
		// truncates it to an integer from 0 to 8, each equally likely: 0.95 gives 8.55 and then 8.
		return (int) (Math.random() * 9);
	}

}
