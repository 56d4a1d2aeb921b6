/*
 * Generates a batch of filler Java source files. main loops fileCount - 1 times. Each pass picks a
 * random class name and writes, in order, the package, the imports, the class header, one of two
 * random constant blocks, 29 dummy methods and a closing brace into that name's .java file under
 * classParentPath. Every write goes through writeContent, which appends a newline and swallows
 * errors, so a failed file can be left half written. The helpers must be called in main's order,
 * because each one emits the next slice of the class.
 */
package com.norbedex.edu;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Random;

public class ClassUtil {

    /**
     * Uppercase letters for the first character of each pair, so every generated name starts with
     * a capital and is a valid Java identifier; the 25 entries leave out O.
     */
    private static String names[] = { "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z" };

    /**
     * Lowercase letters picked independently of the uppercase one at each step; also 25 entries,
     * without o.
     */
    private static String lownames[] = { "a", "b", "c", "d", "e", "f", "g",
            "h", "i", "j", "k", "l", "m", "n", "p", "q", "r", "s", "t", "u",
            "v", "w", "x", "y", "z" };


    /**
     * Relative path, resolved against the working directory the program is started from; its tail
     * matches the package declaration written by writepa.
     */
    private static String classParentPath = "app/src/main/java/com/norbedex/edu/minify";

    /**
     * main starts at 1 and stops below this value, so 1000 yields 999 files.
     */
    private static int fileCount = 1000;
    /**
     * createFileName runs nameCount - 1 rounds of two letters each, so 20 gives names of 38
     * characters.
     */
    private static int nameCount = 20;

    /**
     * Builds the name from alternating upper- and lowercase letters. With 25 choices per
     * character, repeats are very unlikely, but a repeated name makes FileWriter overwrite the
     * earlier file.
     */
    private static String createFileName() {
        StringBuffer sb = new StringBuffer();
        for (int a = 1; a < nameCount; a++) {

            // A fresh Random is created for each draw; nextInt(names.length) returns 0 to 24,
            // always a valid index.
            int i = new Random().nextInt(names.length);
            sb.append(names[i]);

            int j = new Random().nextInt(lownames.length);
            sb.append(lownames[j]);

        }

        return sb.toString();
    }

    /**
     * Shared low-level writer: adds a newline after each value and prints, rather than rethrows,
     * any exception, so callers and main carry on after a failed write.
     */
    private static void writeContent(FileWriter fw, String value) {

        try {
            fw.write(value);
            fw.write("\n");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private static void writepa(FileWriter fw) {
        // Declares the package whose path classParentPath ends with.
        writeContent(fw, "package com.norbedex.edu.minify;");
    }

    /**
     * These imports are written for every file. DateFormat, SimpleDateFormat and Locale serve the
     * first writeBL block and MediaType the second, so okhttp3 must be on the classpath where the
     * output is compiled, whichever block is picked.
     */
    private static void writeImport(FileWriter fw) {
        writeContent(fw, "import java.text.DateFormat;");
        writeContent(fw, "import java.text.SimpleDateFormat;");
        writeContent(fw, "import java.util.Locale;");
        writeContent(fw, "import okhttp3.MediaType;");
    }

    private static void writeCalss(FileWriter fw, String fileName) {
        // Opens the public class body; main passes the same name used for the file, so class and
        // file names match. The matching closing brace is written by main after the methods.
        writeContent(fw, "public class " + fileName + " {\n");
    }

    private static void writeBL(FileWriter fw) {


        // nextInt(2) returns only 0 or 1, so each file gets exactly one of the two blocks below.
        int bl = new Random().nextInt(2);

        if (bl == 0) {
            // Date formatter constants that rely on the java.text and Locale imports.
            writeContent(fw, " public static final DateFormat FORMATORYMDHM = new SimpleDateFormat(\"yyyy/MM/dd HH:mm\");\n" +
                    "    public static final DateFormat FORMATORYMD = new SimpleDateFormat(\"yyyy年MM月dd日\");\n" +
                    "\n" +
                    "    public static final DateFormat FORMATOR = new SimpleDateFormat(\"yyyy-MM-dd HH:mm:ss\");\n" +
                    "    public static final DateFormat FORMATOR_HM = new SimpleDateFormat(\"yyyy-MM-dd HH:mm\");\n" +
                    "\n" +
                    "    public static final DateFormat FORMATOR_YMDTHMS = new SimpleDateFormat(\"yyyy-MM-dd'T'HH:mm:ss\");\n" +
                    "\n" +
                    "    public static final DateFormat FORDATE_HOUR = new SimpleDateFormat(\"MM-dd HH:mm\");\n" +
                    "    public static final DateFormat FORMATOR_YMD = new SimpleDateFormat(\"yyyy-MM-dd\");\n" +
                    "    public static final DateFormat FORMATOR_YMD_DIAN = new SimpleDateFormat(\"yyyy.MM.dd\");\n" +
                    "    public static final DateFormat FORMATOR_HMS = new SimpleDateFormat(\"HH:mm:ss\");\n" +
                    "    public static final DateFormat FORMATOR_MONTH_DATE = new SimpleDateFormat(\"MM/dd\");\n" +
                    "    public static final DateFormat FORMATOR_MONTH_PUBLIC_DATE = new SimpleDateFormat(\"MM-dd\");\n" +
                    "    public static final DateFormat FORMATDIAN = new SimpleDateFormat(\"yyyy.MM.dd HH:mm\");\n" +
                    "    public static final DateFormat FORMATMMSS = new SimpleDateFormat(\"mm:ss\");\n" +
                    "    private static final DateFormat FORMATOR_SIMPLE = new SimpleDateFormat(\"yyyyMMddHHmmss\");\n" +
                    "    private static final DateFormat FORMATOR_HOUR_MINUTE = new SimpleDateFormat(\"HH:mm\");\n" +
                    "    private static final DateFormat FORMATOR_E_CN = new SimpleDateFormat(\"E\", Locale.CHINA);");
        } else if (bl == 1) {
            // String, int, Integer and long constants plus a JSON MediaType, relying on the
            // okhttp3 import.
            writeContent(fw, "public static final boolean isInternalLogin = false;\n" +
                    "    public static final String KEY_ROUTER_BUNDLE_NEWPAGEPATH=\"KEY_ROUTER_BUNDLE_NEWPAGEPATH\";\n" +
                    "    public static final String KEY_PARAME_BUNDLE=\"KEY_PARAME_BUNDLE\";\n" +
                    "\n" +
                    "    public static final String KEY_PARAME_BUNDLE_CONTACTUSBEAN=\"KEY_PARAME_BUNDLE_CONTACTUSBEAN\";\n" +
                    "\n" +
                    "    public static final String KEY_HOMEWORKID=\"homeworkId\";\n" +
                    "    public static final String KEY_CLASSTYPEID=\"classTypeId\";\n" +
                    "\n" +
                    "    public static final String KEY_REGISTERCONFIGBEAN = \"RegisterConfigBean\";\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "    public static final String KEY_BUNDLE=\"KEY_BUNDLE\";\n" +
                    "    public static final String KEY_TYPE=\"KEY_TYPE\";\n" +
                    "\n" +
                    "    public static final int TYPE_0=0;\n" +
                    "    public static final int TYPE_1=1;\n" +
                    "    public static final int TYPE_2=2;\n" +
                    "\n" +
                    "    public static final  int PAGE_SIZE=20;\n" +
                    "\n" +
                    "\n" +
                    "    public static final MediaType JSON = MediaType.parse(\"application/json; charset=utf-8\");\n" +
                    "\n" +
                    "    public static final Integer FOOT_CHANGED = 0;\n" +
                    "    public static final Integer SCHOOL_CHANGED = 1;\n" +
                    "    public static final Integer SCHOOLS_CHANGED = 2;\n" +
                    "    public static final Integer COLLECT_STATUS = 3;\n" +
                    "    public static final Integer FILTER_COURSE = 4;\n" +
                    "    public static final Integer COURESE_CHANGED = 5;\n" +
                    "\n" +
                    "    public static final long REFRESH_INTER = 1000 * 60 * 10;\n" +
                    "\n" +
                    "    public static final int VERIFICATIONTIME = 60;\n" +
                    "\n" +
                    "    public static final String COURSE_ID = \"COURSE_ID\";\n" +
                    "    public static final String COURSE_PKG_ID = \"COURSE_PKG_ID\";\n" +
                    "    public static final String COURSE_COM_ID = \"COURSE_COM_ID\";\n" +
                    "\n" +
                    "    public static final String COURSE_TYPE = \"course_type\";\n" +
                    "\n" +
                    "    public static final String ID = \"id\";\n" +
                    "\n" +
                    "    public static final String NICK = \"nick\";\n" +
                    "    public static final String EMAIL = \"email\";\n" +
                    "    public static final String NAME = \"name\";\n" +
                    "    public static final String SIGN = \"sign\";\n" +
                    "    public static final String PASSWORD = \"password\";\n" +
                    "\n" +
                    "    public static final String DATA = \"data\";\n" +
                    "    public static final String CHANGE_PHONE_CODE = \"phone_code\";\n" +
                    "\n" +
                    "    public static final String TITLE = \"title\";\n" +
                    "    public static final String TYPE = \"type\";\n" +
                    "    public static final String REMAKEWX= \"remakeWX\";\n" +
                    "\n" +
                    "    public static final int ROUTER_REQUESTCODE = 100;\n" +
                    "    public static final int ROUTER_RESULTCODE = 100;\n" +
                    "\n" +
                    "    public static final int MODIFY_NICK = 0;\n" +
                    "    public static final int MODIFY_SIGN = 1;\n" +
                    "    public static final int MODIFY_EMAIL = 2;\n" +
                    "    public static final int MODIFY_PASSWORD = 3;\n" +
                    "    public static final int MODIFY_NAME = 4;\n" +
                    "\n" +
                    "    public static final int MODIFY_CARD = 7;\n" +
                    "    public static final int MODIFY_MOBILE = 8;");
        }

    }

    /**
     * Writes one private no-argument method named fileName plus Fun whose body only assigns local
     * variables, so it refers to nothing outside itself.
     */
    private static void writeFun(FileWriter fw, String fileName) {
        writeContent(fw, "private  void " + fileName + "Fun(){");
        // Embeds the generation time as a long literal, so each run produces different method
        // bodies; the L suffix is required because the value is beyond int range.
        writeContent(fw, "long j=" + System.currentTimeMillis() + "L;");
        writeContent(fw, "j=0L;");
        writeContent(fw, "String a=\"氧化镓又称之为第四代半导体材料的佼佼者，它是一种新型超宽禁带半导体材料，是被国际普遍关注并认可已开启产业化的第四代半导体材料。它与与碳化硅、氮化镓等第三代半导体相比，具有更高的禁带宽度，带来更高的击穿电场强度与更低的导通电阻，从而能量损耗更低，功率转换效率更高；除此之外，氧化镓具有良好的化学和热稳定性，成本低，制备方法简便、便于批量生产，在产业化方面优势明显，它的诞生，将标志着中国第四代半导体材料中具有领先的优势，值得点赞。\";");
        writeContent(fw, "a=\"集成电路当下主要以硅作为衬底材料，但是，硅材料已经接近了物理极限。相反的是，中科院研究的磷化铟、氮化镓、氧化镓等化合物半导体，具有更丰富的能带结构和更优异的电学和光学特性。\";");
        writeContent(fw, "}");
    }

    /**
     * Each iteration opens its own FileWriter and closes it in finally, even when writing fails;
     * if the constructor throws, fw stays null and the null check skips close.
     */
    public static void main(String args[]) {

        for (int i = 1; i < fileCount; i++) {
            FileWriter fw = null;
            try {

                File parent = new File(classParentPath);

                // In practice the directory is created on the first pass and later passes find it.
                // The mkdirs result is not checked, so a failure shows up as an IOException from
                // FileWriter.
                if (!parent.exists()) {
                    parent.mkdirs();
                }


                String name = createFileName();

                File file = new File(parent, name + ".java");

                fw = new FileWriter(file);

                writepa(fw);

                writeImport(fw);
                writeCalss(fw, name);

                writeBL(fw);

                // a runs from 1 to 29, giving suffixes _101 to _129; for example, the first method
                // is name_101Fun, and all are distinct within one class.
                for (int a = 1; a < 30; a++) {
                    writeFun(fw, name + "_" + (100 + a));
                }

                // Closes the class body opened by writeCalss.
                writeContent(fw, "}");

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fw != null) {
                        fw.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }


}
