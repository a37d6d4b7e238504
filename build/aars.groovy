// Run by gmavenplus in generate-sources (bound: project, log).
// Maven puts no AAR on a class path and has no resource compiler. This script:
//  1. unzips every resolved AAR into target/aars/ and points its artifact at classes.jar
//     (plus libs/*.jar), so kotlinc, javac and surefire all see it;
//  2. copies the app's and the libraries' res/ into target/res/, rewritten for Debian's
//     aapt (aapt1) and its framework-res.apk (API 29);
//  3. runs aapt: target/aapt/resources.ap_ (its layouts' app attr ids moved to AttrIds' type),
//     R.txt, and cn.com.soldeza.R in
//     target/generated-sources/r (a compile source root, as is stubs/ when present);
//  4. writes each library package's R from its own R.txt names with the app's values;
//  5. writes com/android/tools/test_config.properties for Robolectric into
//     target/generated-test-resources/robolectric (a test resource folder).
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.util.zip.ZipFile

def appPackage = 'cn.com.soldeza'
File base = project.basedir
File target = new File(project.build.directory)
File framework = new File(project.properties['android.framework'])
File aarRoot = new File(target, 'aars'), resRoot = new File(target, 'res'), aaptOut = new File(target, 'aapt')
File rDir = new File(target, 'generated-sources/r')
File testRes = new File(target, 'generated-test-resources/robolectric')
long started = System.currentTimeMillis()
if (!framework.file) throw new IllegalStateException("${framework} missing: apt-get install -y aapt android-framework-res")

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true

// ---- 1. AARs onto the class path -------------------------------------------------
def libs = []   // [dir, package] per AAR, in resolution order
def extraJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    File done = new File(dir, '.unzipped')
    if (!done.exists() || done.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                File out = new File(dir, e.name)
                if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
                out.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { out.bytes = it.bytes }
            }
        }
        done.text = a.file.path
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { new File(dir, 'empty').mkdirs(); classes = new File(dir, 'empty') }
    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler)
        x.file = j
        extraJars << x
    }
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    libs << [dir: dir, pkg: pkg, key: dir.name]
}
project.artifacts.addAll(extraJars)
new File(base, 'stubs').with { if (it.directory) project.addCompileSourceRoot(it.path) }
project.addCompileSourceRoot(rDir.path)

// ---- 2. resources rewritten for aapt1 + API 29 framework -------------------------
File attrCache = new File(aaptOut, 'framework-attrs.txt')
if (!attrCache.exists()) {
    aaptOut.mkdirs()
    def dump = ['aapt', 'dump', 'resources', framework.path].execute().text
    attrCache.text = (dump =~ /android:attr\/(\w+)/).collect { it[1] }.toSet().join('\n')
}
Set<String> frameworkAttrs = attrCache.readLines() as Set
int maxApi = 29

// macros (aapt2 only) are inlined: collect every <macro> first
Map<String, String> macros = [:]
def valuesFiles = { File res -> res.listFiles()?.findAll { it.name.startsWith('values') }?.collectMany { d -> d.listFiles().findAll { it.name.endsWith('.xml') } } ?: [] }
def resDirs = [new File(base, 'src/main/res')] + libs.collect { new File(it.dir, 'res') }
resDirs.findAll { it.directory }.each { res ->
    valuesFiles(res).each { f -> (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() } }
}

def unknownAndroidAttr = { String n -> !frameworkAttrs.contains(n) }
def rewriteValues = { String t ->
    t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>\s*/, '')
    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/<id name="([^"]+)">(.*?)<\/id>/, '<item type="id" name="$1">$2</item>')
    t = t.replaceAll(/<dimen name="([^"]+)">(\s*-?[\d.]+%\s*)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
    // <attr name="android:X" .../> inside declare-styleable: no format; unknown ones renamed
    t = t.replaceAll(/<attr\b([^>]*?)(\/?)>/) { all, attrs, close ->
        def n = (attrs =~ /name="android:(\w+)"/).with { it.find() ? it.group(1) : null }
        if (n == null) return all
        if (unknownAndroidAttr(n)) return "<attr name=\"android_${n}\" format=\"reference\"${close}>"
        "<attr${attrs.replaceAll(/\s*format="[^"]*"/, '')}${close}>"
    }
    // style items of attributes the framework lacks
    t = t.replaceAll(/(?s)<item name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)\s*/) { all, n, body -> unknownAndroidAttr(n) ? '' : all }
    t
}
def rewriteOther = { String t ->
    t = t.replaceAll(/\s+android:(\w+)\s*=\s*"[^"]*"/) { all, n -> unknownAndroidAttr(n) ? '' : all }
    t.replaceAll(/"@id\//, '"@+id/')
}
def inlineMacros = { String t -> macros.isEmpty() ? t : t.replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] ?: all } }

def copyRes = { File from, File to ->
    to.deleteDir()
    from.listFiles().each { d ->
        if (!d.directory) return
        def api = d.name.split('-').find { it ==~ /v\d+/ }
        if (api && (api.substring(1) as int) > maxApi) return
        File outDir = new File(to, d.name); outDir.mkdirs()
        boolean values = d.name.startsWith('values')
        d.listFiles().each { f ->
            File out = new File(outDir, f.name)
            if (f.name.endsWith('.xml')) out.text = inlineMacros(values ? rewriteValues(f.text) : rewriteOther(f.text))
            else out.bytes = f.bytes
        }
    }
}

def sDirs = []
File appRes = new File(base, 'src/main/res')
if (appRes.directory) { copyRes(appRes, new File(resRoot, 'app')); sDirs << new File(resRoot, 'app') }
libs.each { l ->
    File res = new File(l.dir, 'res')
    if (!res.directory || !res.list()) return
    File out = new File(resRoot, l.key)
    File stamp = new File(resRoot, l.key + '.copied')
    if (!stamp.exists()) { copyRes(res, out); stamp.text = '' }
    sDirs << out
}

// manifest: a copy without attributes the framework lacks (Gradle would merge uses-sdk in)
File manifest = new File(aaptOut, 'AndroidManifest.xml')
aaptOut.mkdirs()
def mtext = rewriteOther(new File(base, 'src/main/AndroidManifest.xml').text).replace('"@+id/', '"@id/')
if (!mtext.contains('<uses-sdk')) mtext = mtext.replaceFirst(/(<manifest[^>]*>)/, '$1\n    <uses-sdk android:minSdkVersion="21" android:targetSdkVersion="33"/>')
manifest.text = mtext

// ---- 3. aapt ------------------------------------------------------------------------
File apk = new File(aaptOut, 'resources.ap_')
rDir.deleteDir(); rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-crunch', '-M', manifest.path,
           '-I', framework.path, '-F', apk.path, '-J', rDir.path, '--output-text-symbols', aaptOut.path]
sDirs.each { cmd += ['-S', it.path] }
File assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer(), outb = new StringBuffer()
proc.waitForProcessOutput(outb, err)
if (proc.exitValue() != 0) {
    def msg = (err.toString() + outb).readLines().findAll { !it.contains('ANDROID_AAPT_IGNORE') }.join('\n')
    throw new IllegalStateException("aapt failed (${proc.exitValue()}):\n${msg}")
}

// ---- 3b. the app's attr ids -------------------------------------------------------------
// app.core.AttrIds holds its attrs at type 0x04, but aapt1 must put attrs at type 0x01. public.xml
// pins them at the same entries under 0x01, and the compiled XML files' attribute maps are moved
// to 0x04 here, so the views read them through AttrIds' ids.
def moved = (new File(base, 'src/main/res/values/public.xml').text =~ /type="attr"[^>]*id="0x7f01(\w{4})"/)
        .collect { Integer.parseUnsignedInt('7f01' + it[1], 16) } as Set
if (moved) {
    File patched = new File(aaptOut, 'resources.tmp')
    new java.util.zip.ZipOutputStream(patched.newOutputStream()).withCloseable { zo ->
        new ZipFile(apk).withCloseable { zi ->
            zi.entries().each { e ->
                byte[] d = zi.getInputStream(e).bytes
                def b = java.nio.ByteBuffer.wrap(d).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                if (e.name.startsWith('res/') && e.name.endsWith('.xml') && d.length >= 8 && b.getShort(0) == 3) {
                    for (int off = 8; off < d.length; off += b.getInt(off + 4)) {
                        if (b.getShort(off) != 0x180) continue
                        for (int p = off + b.getShort(off + 2); p < off + b.getInt(off + 4); p += 4) {
                            if (b.getInt(p) in moved) b.putInt(p, b.getInt(p) + 0x30000)
                        }
                    }
                }
                def entry = new java.util.zip.ZipEntry(e.name)
                entry.method = e.method
                if (e.method == java.util.zip.ZipEntry.STORED) {
                    def crc = new java.util.zip.CRC32(); crc.update(d)
                    entry.size = d.length; entry.compressedSize = d.length; entry.crc = crc.value
                }
                zo.putNextEntry(entry); zo.write(d); zo.closeEntry()
            }
        }
    }
    apk.delete(); patched.renameTo(apk)
}

File appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
if (new File(rDir, 'R.java').exists()) { appR.parentFile.mkdirs(); new File(rDir, 'R.java').renameTo(appR) }

// ---- 4. library R classes -------------------------------------------------------------
Map<String, String> appValues = [:]   // "type name" -> value
Map<String, String> appKinds = [:]
new File(aaptOut, 'R.txt').eachLine { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m) { appValues["${m[0][2]} ${m[0][3]}"] = m[0][4]; appKinds["${m[0][2]} ${m[0][3]}"] = m[0][1] }
}
Map<String, Map<String, String>> byPackage = [:].withDefault { new TreeMap<String, String>() }   // "type name" -> kind
libs.each { l ->
    File rtxt = new File(l.dir, 'R.txt')
    if (l.pkg == appPackage || !rtxt.exists()) return
    rtxt.eachLine { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m) byPackage[l.pkg]["${m[0][2]} ${m[0][3]}"] = m[0][1]
    }
}
byPackage.each { pkg, names ->
    if (!names) return
    def sb = new StringBuilder("/* Written by build/aars.groovy: names from the library's R.txt, values from the app's. */\n")
    sb << "package ${pkg};\n\npublic final class R {\n"
    names.keySet().groupBy { it.split(' ')[0] }.each { type, list ->
        sb << "  public static final class ${type} {\n"
        list.each { tn ->
            def name = tn.split(' ')[1]
            def kind = names[tn]
            def v = appKinds[tn] == kind ? appValues[tn] : (kind == 'int' ? '0' : '{ }')
            sb << "    public static ${kind} ${name} = ${kind == 'int' ? v : 'new int[]' + v};\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    File f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}

// ---- 5. Robolectric's test_config.properties ---------------------------------------------
File cfg = new File(testRes, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.path
props['android_resource_apk'] = apk.path
props['android_custom_package'] = appPackage
if (assets.directory) props['android_merged_assets'] = assets.path
cfg.withWriter { props.store(it, 'Written by build/aars.groovy') }
project.addTestResource(new Resource(directory: testRes.path))

log.info("aars.groovy: ${libs.size()} AARs, ${sDirs.size()} res folders, ${byPackage.size()} library R classes in ${System.currentTimeMillis() - started} ms")
