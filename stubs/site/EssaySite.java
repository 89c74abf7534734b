// 作文网站替身：代替 k/www/m.zuowen.com、s/www.eduu.com、s/www.leleketang.com，按 GetWebInfo 读取的标记从 stubs/site/ 的数据文件生成页面（应用经 http.proxyHost/http.proxyPort 访问）
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class EssaySite {
	private static final int PAGE = 10; // 每页条数
	private static final Pattern LIST = Pattern.compile(".*/([^/]+)/((?:[a-z]\\d+)*)"); // 栏目/代码
	private static final Pattern CODE = Pattern.compile("[a-z]\\d+");
	private static final Pattern M_ESSAY = Pattern.compile("/e/(\\w+)\\.shtml");
	private static final Pattern ESSAY = Pattern.compile("/zuowen/(\\w+)\\.shtml");
	private static final Pattern RELATED = Pattern.compile("/zuowen/list-(.+)\\.shtml");
	private static final Pattern UNIT = Pattern.compile("/danyuanzw/(\\w+)\\.(shtml|png)");

	/** 一篇作文 */
	private static class Essay {
		String id, title, author, comment;
		int minutes, views;
		Set<String> codes = new HashSet<>();
		List<String> paras = new ArrayList<>();

		String text() {
			return String.join("", paras);
		}

		int words() {
			return text().replaceAll("\\s", "").length();
		}

		// 开头几句
		String head() {
			String t = text();
			return t.length() > 30 ? t.substring(0, 30) + "……" : t;
		}
	}

	/** 一个单元 */
	private static class Unit {
		String id, title, intro;
		List<String> ids;
	}

	private final List<Essay> essays = new ArrayList<>(); // 新发表的在前
	private final Map<String, Essay> byId = new HashMap<>();
	private final Map<String, List<Unit>> volumes = new LinkedHashMap<>();
	private final Map<String, Unit> units = new HashMap<>();
	private final Map<String, String> sections = new HashMap<>(); // 栏目 -> .on 中的链接
	private final Set<String> roots = new HashSet<>(); // 文集路径的第一段
	private HttpServer server;
	private ExecutorService pool;

	private EssaySite(Path dir) throws IOException {
		// 作文：首行是字段，其后每行一段，空行结束
		Essay e = null;
		for (String line : lines(dir.resolve("essays.txt"))) {
			if (line.isBlank()) {
				e = null;
			} else if (e == null) {
				String[] f = line.split("\\|", -1);
				e = new Essay();
				e.id = f[0];
				e.title = f[1];
				e.author = f[2];
				e.minutes = Integer.parseInt(f[3]);
				e.views = Integer.parseInt(f[4]);
				e.codes.addAll(Arrays.asList(f[5].trim().split("\\s+")));
				e.comment = f[6];
				essays.add(e);
				byId.put(e.id, e);
			} else {
				e.paras.add(line.trim());
			}
		}
		for (Essay x : essays) {
			// 字数代码：c34 是 50 字以内，每 50 字一档，到 c45（600 字）
			x.codes.add("c" + (33 + Math.min(12, Math.max(1, (x.words() + 49) / 50))));
			for (String c : x.codes)
				if (c.contains("/"))
					roots.add(c.split("/")[0]);
		}
		essays.sort(Comparator.comparingInt(x -> x.minutes));
		// 单元：“册 名称”开始一册
		List<Unit> vol = null;
		for (String line : lines(dir.resolve("units.txt"))) {
			if (line.startsWith("册 ")) {
				vol = new ArrayList<>();
				volumes.put(line.substring(2).trim(), vol);
			} else if (!line.isBlank()) {
				String[] f = line.split("\\|");
				Unit u = new Unit();
				u.id = f[0];
				u.title = f[1];
				u.intro = f[2];
				u.ids = Arrays.asList(f[3].trim().split("\\s+"));
				vol.add(u);
				units.put(u.id, u);
			}
		}
		// 栏目子类：名称 地址
		for (String line : lines(dir.resolve("sections.txt"))) {
			String[] f = line.split("\\|");
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i < f.length; i++) {
				int sp = f[i].lastIndexOf(' ');
				sb.append(link(f[i].substring(sp + 1), f[i].substring(0, sp)));
			}
			sections.put(f[0], sb.toString());
		}
	}

	private static List<String> lines(Path p) throws IOException {
		return Files.readAllLines(p, StandardCharsets.UTF_8).stream()
				.filter(l -> !l.startsWith("#")).collect(Collectors.toList());
	}

	/** 在 port 上启动（0 表示任一空闲端口），数据读自工作目录下的 stubs/site/ */
	public static EssaySite start(int port) {
		try {
			EssaySite site = new EssaySite(Paths.get("stubs", "site"));
			// Every imitated host is answered by this one listener on the loopback address, so
			// only clients on the same machine, such as the app through its HTTP proxy setting,
			// can reach it. The request line alone does not pick the site; handle does that from
			// the Host header.
			site.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			site.pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "essay-site");
				t.setDaemon(true);
				return t;
			});
			site.server.setExecutor(site.pool);
			site.server.createContext("/", site::handle);
			site.server.start();
			return site;
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdown();
	}

	public static void main(String[] args) {
		EssaySite site = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("EssaySite listening on port " + site.port());
	}

	// 经代理来的请求带完整地址：按 Host 头、路径和查询分派
	private void handle(HttpExchange ex) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		// The port is stripped and the name lower-cased before matching, so "M.ZUOWEN.COM:80" is
		// treated like "m.zuowen.com". A request without a Host header becomes "", matches no case
		// in page, and gets the 404 page.
		host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
		URI uri = ex.getRequestURI();
		Matcher m = UNIT.matcher(uri.getPath());
		byte[] body;
		String type = "text/html; charset=utf-8";
		int status = 200;
		if (host.equals("m.zuowen.com") && m.matches() && m.group(2).equals("png") && units.containsKey(m.group(1))) {
			body = png(m.group(1));
			type = "image/png";
		} else {
			String html = page(host, uri.getPath(), uri.getRawQuery());
			if (html == null) {
				status = 404;
				html = "<html><body><h1>404 Not Found</h1></body></html>";
			}
			body = html.getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	// 返回页面，找不到返回 null
	private String page(String host, String path, String raw) {
		Map<String, String> q = params(raw);
		int start = num(q.get("start"));
		Matcher m;
		switch (host) {
		case "k.zuowen.com":
			if ((m = LIST.matcher(path)).matches())
				return zwList(m.group(1), m.group(2), start);
			break;
		case "www.zuowen.com":
			String col = path.replaceAll("^/+|/+$", "");
			if (!col.isEmpty() && roots.contains(col.split("/")[0]))
				return artList(col, start);
			break;
		case "m.zuowen.com":
			if ((m = M_ESSAY.matcher(path)).matches() && byId.containsKey(m.group(1)))
				return mArticle(byId.get(m.group(1)));
			if (path.matches("/danyuanzw/?"))
				return unitIndex();
			if ((m = UNIT.matcher(path)).matches() && units.containsKey(m.group(1)))
				return unitPage(units.get(m.group(1)));
			break;
		case "s.eduu.com":
			if (path.matches("/qs/?"))
				return eduuSearch(q, raw, start);
			break;
		case "s.leleketang.com":
			if (path.equals("/cse/search"))
				return leleSearch(q, raw);
			break;
		case "www.leleketang.com":
			if ((m = RELATED.matcher(path)).matches())
				return related(m.group(1));
			// fall through: 作文页与 www.eduu.com 相同
		case "www.eduu.com":
			if ((m = ESSAY.matcher(path)).matches() && byId.containsKey(m.group(1)))
				return cpArticle(byId.get(m.group(1)));
			break;
		default:
			break;
		}
		return null;
	}

	// 1. k.zuowen.com 列表：代码全部符合的作文，.on 放本栏目的子类
	private String zwList(String section, String codes, int start) {
		List<String> want = new ArrayList<>();
		Matcher m = CODE.matcher(codes);
		while (m.find())
			want.add(m.group());
		List<Essay> hits = find(e -> e.codes.containsAll(want));
		StringBuilder sb = new StringBuilder(top("作文列表"));
		if (sections.containsKey(section))
			sb.append("<ul class=\"nav\"><li class=\"on\">").append(sections.get(section)).append("</li></ul>");
		sb.append("<div class=\"zw_item\">");
		for (Essay e : slice(hits, start))
			sb.append("<dl><dt>").append(link("http://www.zuowen.com/e/" + e.id + ".shtml", e.title))
					.append("</dt><dd>").append(esc(e.author)).append("</dd><dd class=\"gary\">")
					.append(esc(e.head())).append("</dd></dl>");
		sb.append("<div class=\"zw_page\">").append(pager("?start=", hits.size(), start / PAGE, PAGE));
		return sb.append("</div></div></body></html>").toString();
	}

	// 2. www.zuowen.com 文集：下一页给完整地址
	private String artList(String col, int start) {
		List<Essay> hits = find(e -> e.codes.contains(col));
		StringBuilder sb = new StringBuilder(top("范文")).append("<div class=\"artlist_l\">");
		for (Essay e : slice(hits, start))
			sb.append("<div class=\"artbox_l\"><div class=\"artbox_l_t\">")
					.append(link("http://www.zuowen.com/e/" + e.id + ".shtml", e.title))
					.append("</div><div class=\"artbox_l_b\">作者：").append(esc(e.author)).append("　")
					.append(LocalDateTime.now().minusMinutes(e.minutes).format(DateTimeFormatter.ISO_LOCAL_DATE))
					.append("</div><div class=\"artbox_l_c\">").append(esc(e.head())).append("</div></div>");
		sb.append("<div class=\"artpage\">")
				.append(pager("http://www.zuowen.com/" + col + "?start=", hits.size(), start / PAGE, PAGE));
		return sb.append("</div></div></body></html>").toString();
	}

	// 3. m.zuowen.com 文章：#news-article 中每段一个 p
	private String mArticle(Essay e) {
		return top(e.title) + "<h1>" + esc(e.title) + "</h1><div class=\"author\">" + esc(e.author)
				+ "</div><div id=\"news-article\">" + paras(e) + "</div></body></html>";
	}

	// 4. 单元作文首页：每册一个 .module
	private String unitIndex() {
		StringBuilder sb = new StringBuilder(top("单元作文"));
		volumes.forEach((name, list) -> {
			sb.append("<div class=\"module\"><h2>").append(esc(name)).append("</h2><ul class=\"cont-list\">");
			for (Unit u : list)
				sb.append("<li>").append(link("http://m.zuowen.com/danyuanzw/" + u.id + ".shtml", u.title)).append("</li>");
			sb.append("</ul></div>");
		});
		return sb.append("</body></html>").toString();
	}

	// 5. 单元页：第一个 .dy1 是导语和图片，第二个是作文
	private String unitPage(Unit u) {
		String img = "http://m.zuowen.com/danyuanzw/" + u.id + ".png";
		StringBuilder sb = new StringBuilder(top(u.title)).append("<h1>").append(esc(u.title))
				.append("</h1><div id=\"news-article\"><div class=\"dy1\"><div class=\"txtInt2\">").append(esc(u.intro))
				.append("</div><a href=\"").append(img).append("\"><img src=\"").append(img)
				.append("\"></a></div><div class=\"dy1\"><ul class=\"clearfix\">");
		for (String id : u.ids)
			if (byId.containsKey(id))
				sb.append("<li>").append(link("http://m.zuowen.com/e/" + id + ".shtml", byId.get(id).title)).append("</li>");
		return sb.append("</ul></div></div></body></html>").toString();
	}

	// 6. s.eduu.com 搜索：wd、sort、cid/tcid、字数范围、start
	private String eduuSearch(Map<String, String> q, String raw, int start) {
		String wd = q.getOrDefault("wd", "");
		int from = num(q.get("wordCountFrom"));
		int to = q.containsKey("wordCountTo") ? num(q.get("wordCountTo")) : Integer.MAX_VALUE;
		List<Essay> hits = find(e -> (e.title + e.text()).contains(wd) && e.words() > from && e.words() <= to
				&& carries(e, q.get("cid")) && carries(e, q.get("tcid")));
		if ("score".equals(q.get("sort")))
			hits.sort(Comparator.comparingInt(e -> -count(e.title + e.text(), wd)));
		else if ("viewCount".equals(q.get("sort")))
			hits.sort(Comparator.comparingInt(e -> -e.views));
		StringBuilder sb = new StringBuilder(top(wd + " - 搜索")).append("<div class=\"bp20\">");
		for (Essay e : slice(hits, start))
			sb.append("<div class=\"tm25\"><h3 class=\"normal\">")
					.append(link("http://www.eduu.com/zuowen/" + e.id + ".shtml", e.title))
					.append("</h3><p class=\"ft14\">").append(esc(e.head())).append("</p><p class=\"gray6\">作者：")
					.append(esc(e.author)).append("　字数：").append(e.words()).append("　浏览：").append(e.views)
					.append("</p></div>");
		sb.append("<div class=\"pages\">").append(pager(next("?", raw, "start"), hits.size(), start / PAGE, PAGE));
		return sb.append("</div></div></body></html>").toString();
	}

	// 7. www.eduu.com / www.leleketang.com 文章：.cp_content 中每段一个 p
	private String cpArticle(Essay e) {
		return top(e.title) + "<h1>" + esc(e.title) + "</h1><div class=\"cp_content\">" + paras(e)
				+ "</div></body></html>";
	}

	// 8. s.leleketang.com 搜索：q、stp=1 只搜标题、sti 分钟内、p 页码；有结果时第一条是相关作文列表
	private String leleSearch(Map<String, String> q, String raw) {
		String word = q.getOrDefault("q", "");
		boolean titleOnly = "1".equals(q.get("stp"));
		int sti = num(q.get("sti"));
		List<Essay> hits = find(e -> (titleOnly ? e.title : e.title + e.text()).contains(word)
				&& (sti <= 0 || e.minutes <= sti));
		List<String> rows = new ArrayList<>();
		if (!hits.isEmpty())
			rows.add(result("http://www.leleketang.com/zuowen/list-" + enc(word) + ".shtml", "“" + word + "”相关作文",
					"共有" + matching(word).size() + "篇与“" + word + "”有关的作文"));
		for (Essay e : hits)
			rows.add(result("http://www.leleketang.com/zuowen/" + e.id + ".shtml", e.title, e.head()));
		int p = num(q.get("p"));
		StringBuilder sb = new StringBuilder(top(word + " - 站内搜索")).append("<div id=\"results\">");
		rows.stream().skip((long) p * PAGE).limit(PAGE).forEach(sb::append);
		sb.append("</div><div id=\"pageFooter\">").append(pager(next("search?", raw, "p"), rows.size(), p, 1));
		return sb.append("</div></body></html>").toString();
	}

	private static String result(String href, String title, String abs) {
		return "<div class=\"result s0\"><h3 class=\"c-title\">" + link(href, title) + "</h3><div class=\"c-abstract\">"
				+ esc(abs) + "</div></div>";
	}

	// 9. www.leleketang.com 相关作文列表：标题或正文含该词的作文
	private String related(String word) {
		StringBuilder sb = new StringBuilder(top(word + "作文")).append("<div class=\"wrapper_left\">");
		for (Essay e : matching(word))
			sb.append("<div class=\"item\">").append(link(e.id + ".shtml", e.title))
					.append("<div class=\"item_content\">").append(esc(e.head()))
					.append("</div><span class=\"item_create_time\">").append(ago(e.minutes))
					.append("</span><div class=\"item_comment\"><span class=\"item_comment_comment\">")
					.append(esc(e.comment)).append("</span></div></div>");
		return sb.append("</div></body></html>").toString();
	}

	private List<Essay> matching(String word) {
		return find(e -> (e.title + e.text()).contains(word));
	}

	private List<Essay> find(Predicate<Essay> p) {
		return essays.stream().filter(p).collect(Collectors.toList());
	}

	private static List<Essay> slice(List<Essay> list, int start) {
		return list.stream().skip(start).limit(PAGE).collect(Collectors.toList());
	}

	// 作文带有逗号分隔的号码中的一个（无此参数时不限）
	private static boolean carries(Essay e, String ids) {
		return ids == null || Arrays.stream(ids.split(",")).anyMatch(e.codes::contains);
	}

	private static int count(String text, String word) {
		return word.isEmpty() ? 0 : (text.length() - text.replace(word, "").length()) / word.length();
	}

	// 翻页：有上一页时给上一页，还有下一页时最后一个链接是“下一页”；参数值为 页号×step
	private static String pager(String prefix, int total, int page, int step) {
		StringBuilder sb = new StringBuilder();
		if (page > 0)
			sb.append(link(prefix + (page - 1) * step, "上一页"));
		sb.append("<span>").append(page + 1).append("</span>");
		if ((page + 1) * PAGE < total)
			sb.append(link(prefix + (page + 1) * step, "下一页"));
		return sb.toString();
	}

	// 去掉分页参数后的本页查询，末尾接上分页参数名
	private static String next(String prefix, String raw, String name) {
		StringJoiner j = new StringJoiner("&");
		for (String kv : raw == null ? new String[0] : raw.split("&"))
			if (!kv.isEmpty() && !kv.equals(name) && !kv.startsWith(name + "="))
				j.add(kv);
		return prefix + (j.length() > 0 ? j + "&" : "") + name + "=";
	}

	// 查询参数（UTF-8），同名取最后一个
	private static Map<String, String> params(String raw) {
		Map<String, String> map = new HashMap<>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					map.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
			}
		return map;
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException ex) {
			return s;
		}
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	private static int num(String s) {
		try {
			return Math.max(0, Integer.parseInt(s.trim()));
		} catch (RuntimeException ex) {
			return 0;
		}
	}

	private static String ago(int minutes) {
		if (minutes < 60)
			return minutes + "分钟前";
		return minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
	}

	private static String paras(Essay e) {
		return e.paras.stream().map(p -> "<p>" + esc(p) + "</p>").collect(Collectors.joining());
	}

	private static String top(String title) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>";
	}

	private static String link(String href, String text) {
		return "<a href=\"" + esc(href) + "\">" + esc(text) + "</a>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// 单元图片：按编号取色的纯色小图
	private static byte[] png(String id) throws IOException {
		BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
		// Each unit gets one flat colour instead of a real picture. OR-ing 0x80 into each channel
		// keeps every channel between 128 and 255, so the colour is always light. The masked hash
		// bits make the same id give the same colour on every run.
		int rgb = 0x808080 | (id.hashCode() & 0x7f7f7f);
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
