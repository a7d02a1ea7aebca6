// Runs in Maven's initialize phase (gmavenplus). Three steps:
// 1. puts each AAR's classes.jar on the class path (Maven puts no AAR there; a support-library one
//    rewritten to androidx);
// 2. links the source files of the build set (build-set.txt) into target/build-src;
// 3. links src/main/res and the libraries' res/ with aapt into the R classes and the resource
//    package that Robolectric reads (com/android/tools/test_config.properties).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.Files
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)

// --- 1. AARs --------------------------------------------------------------------------------------
// Libraries built on the old support library: their classes are rewritten to the androidx classes
// the app uses, as Jetifier does in an Android build (the names in each class's constant pool).
SUPPORT_LIBRARY_USERS = ['com.timehop.stickyheadersrecyclerview']
SUPPORT_TO_ANDROIDX = ['android/support/v7/widget/': 'androidx/recyclerview/widget/',
                       'android/support/v4/util/LongSparseArray': 'androidx/collection/LongSparseArray']
def rewriteClass = { byte[] bytes ->
    def input = new DataInputStream(new ByteArrayInputStream(bytes))
    def buffer = new ByteArrayOutputStream()
    def output = new DataOutputStream(buffer)
    output.writeInt(input.readInt())
    output.writeInt(input.readInt()) // minor and major version
    int count = input.readUnsignedShort()
    output.writeShort(count)
    for (int i = 1; i < count; i++) {
        int tag = input.readUnsignedByte()
        output.writeByte(tag)
        switch (tag) {
            case 1: // UTF-8 text: class names and descriptors
                def text = input.readUTF()
                SUPPORT_TO_ANDROIDX.each { from, to -> text = text.replace(from, to) }
                output.writeUTF(text); break
            case [5, 6]: output.writeLong(input.readLong()); i++; break // long, double: two slots
            case [3, 4, 9, 10, 11, 12, 17, 18]: output.writeInt(input.readInt()); break
            case 15: output.writeByte(input.readUnsignedByte()); output.writeShort(input.readUnsignedShort()); break
            default: output.writeShort(input.readUnsignedShort()) // class, string, method type, module, package
        }
    }
    input.transferTo(output)
    output.flush()
    buffer.toByteArray()
}
def jetify = { File jar ->
    def entries = [:]
    new ZipFile(jar).withCloseable { zip ->
        zip.entries().findAll { !it.directory }.each { e ->
            def bytes = zip.getInputStream(e).bytes
            entries[e.name] = e.name.endsWith('.class') ? rewriteClass(bytes) : bytes
        }
    }
    new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).withCloseable { zip ->
        entries.each { name, bytes -> zip.putNextEntry(new java.util.zip.ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
    }
}
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
def libraries = [] // [package, res dir] of each AAR with resources
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def out = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(out, 'AndroidManifest.xml').exists()) {
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def f = new File(out, e.name)
                f.parentFile.mkdirs()
                f.withOutputStream { o -> o << zip.getInputStream(e) }
            }
        }
    }
    def jar = new File(out, 'classes.jar')
    if (!jar.exists()) { jar = new File(out, 'no-classes'); jar.mkdirs() }
    if (a.groupId in SUPPORT_LIBRARY_USERS && !new File(out, 'jetified').exists()) {
        jetify(jar)
        new File(out, 'jetified').text = ''
    }
    a.file = jar
    a.artifactHandler = jarHandler
    def res = new File(out, 'res')
    if (res.directory && res.list().length > 0) {
        def pkg = (new File(out, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        libraries << [pkg, res]
    }
}

// --- 2. The build set -----------------------------------------------------------------------------
// Each line of build-set.txt is "+ path" (in) or "- path" (out), path from the repo's root, a folder
// ending in "/". The longest line that matches a file decides; a file that no line matches is in.
def rules = new File(base, 'build-set.txt').readLines()
        .collect { it.trim() }.findAll { it && !it.startsWith('#') }
        .collect { [it.substring(0, 1) == '+', it.substring(1).trim()] }
def inBuild = { String path ->
    def rule = rules.findAll { r -> r[1].endsWith('/') ? path.startsWith(r[1]) : path == r[1] }
            .max { it[1].length() }
    rule == null || rule[0]
}
def src = new File(target, 'build-src')
if (src.exists()) src.deleteDir()
['src/main/java', 'stubs'].each { root ->
    def dir = new File(base, root)
    if (!dir.directory) return
    dir.eachFileRecurse { f ->
        def path = base.toPath().relativize(f.toPath()).toString()
        if (f.file && (f.name.endsWith('.kt') || f.name.endsWith('.java')) && inBuild(path)) {
            def link = new File(src, root.replace('/', '-') + '/' + dir.toPath().relativize(f.toPath()))
            link.parentFile.mkdirs()
            Files.createSymbolicLink(link.toPath(), f.toPath())
        }
    }
}

// --- 3. Resources ---------------------------------------------------------------------------------
// aapt v1 and the framework it links against (API 29) do not know a few newer constructs of the
// libraries' resources: the res is copied to target/lib-res and those are rewritten.
def libRes = new File(target, 'lib-res')
def resDirs = [new File(base, 'src/main/res')]
libraries.each { pkg, res ->
    def copy = new File(libRes, pkg)
    if (!copy.exists()) {
        def macros = [:]
        res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml')) (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { macros[it[1]] = it[2] }
        }
        res.eachFileRecurse { f ->
            // resources for API 30 and later name framework resources that API 29 lacks
            if (!f.file || f.parentFile.name =~ /-v3\d/) return
            def to = new File(copy, res.toPath().relativize(f.toPath()).toString())
            to.parentFile.mkdirs()
            if (!f.name.endsWith('.xml')) { Files.copy(f.toPath(), to.toPath()); return }
            def text = f.text
                    .replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                    .replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
                    .replaceAll(/\s*<item name="android:lStar">[^<]*<\/item>/, '')
                    .replaceAll(/\s+android:lStar="[^"]*"/, '')
                    .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
                    .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
                    .replace('="@id/', '="@+id/')
                    .replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            macros.each { name, value -> text = text.replace("@macro/$name", value) }
            to.text = text
        }
    }
    resDirs << copy
}
def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def apk = new File(target, 'resources.ap_')
def packages = (['com.sydato.attendees', 'com.sydato.survey', 'com.sydato.common', 'com.sydato.ui',
                 'com.sydato.chat', 'com.sydato.models', 'com.sydato.util', 'com.sydato.persistence',
                 'com.sydato.analytics', 'com.sydato.materialscroller'] + libraries.collect { it[0] }).unique()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', project.properties['aapt.framework'], '-J', gen.path, '-F', apk.path,
           '--extra-packages', packages.join(':')]
resDirs.findAll { it.directory }.each { cmd += ['-S', it.path] }
// the app's assets (the home feed's offline cards) go into the package that Robolectric reads
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")
// aapt links against API 29, which has no android:lStar (API 31), so no R holds the index that
// androidx.core's colour state list inflater reads (ColorStateListItem_android_lStar). Its id is
// put back into each R's ColorStateListItem, in id order, for the runtime (SDK 35) to read.
def lStar = 0x0101064c
gen.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def text = f.text
    def m = text =~ /public static final int\[\] ColorStateListItem = \{([^}]*)\};/
    if (!m.find()) return
    def ids = m.group(1).split(',')*.trim().findAll { it }.collect { Integer.decode(it) }
    if (ids.contains(lStar)) return
    def sorted = (ids + lStar).sort()
    text = text.substring(0, m.start(1)) + ' ' + sorted.collect { String.format('0x%08x', it) }.join(', ') + ' ' +
            text.substring(m.end(1))
    text = text.replaceAll(/public static final int ColorStateListItem_(\w+) = (\d+);/) { all, name, index ->
        "public static final int ColorStateListItem_${name} = ${sorted.indexOf(ids[index as int])};"
    }
    text = text.replaceFirst(/(public static final int\[\] ColorStateListItem = \{[^}]*\};)/,
            '$1\n        public static final int ColorStateListItem_android_lStar = ' + sorted.indexOf(lStar) + ';')
    f.text = text
}
project.addCompileSourceRoot(gen.path)
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_custom_package=com.sydato.android
"""
if (assets.directory) config.text += "android_merged_assets=${assets.path}\n"
