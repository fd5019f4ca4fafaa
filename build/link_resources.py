#!/usr/bin/env python3
"""Build step (Maven's generate-sources) for what Maven alone does not do for this Android app.

1. Copies src/main/java to target/active-sources, less the sources that pom.xml excludes.
2. Unpacks every AAR that Maven listed in target/aars.txt and puts its classes on the class path
   (target/classes, which the compilers and the tests read first).
3. Links src/main/res with every AAR's res/ through Debian's aapt, against its framework-res.apk:
   an R class for the app, for com.media.images and for each library package, and the resources
   apk. aapt 1 reads neither Material's <macro> elements nor newer resources than API 29's
   (android:lStar, folders -v30 and up): the copies it links inline the macros and leave those out;
   they also declare each id they use and write <id> and fractions as items, as aapt 1 wants.
   androidx.core reads R.styleable.ColorStateListItem_android_lStar, so the R classes get that
   attribute (its framework id) back in the ColorStateListItem styleable.
4. Writes com/android/tools/test_config.properties, from which Robolectric reads the resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.belvetro.imagetojpg"
EXTRA_PACKAGES = ["com.media.images"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = 0x01010647  # android:lStar, API 31

base = os.path.abspath(sys.argv[1])
excluded = set(re.split(r"[\s,]+", sys.argv[2].strip())) if len(sys.argv) > 2 else set()
target = os.path.join(base, "target")
aars = os.path.join(target, "aars")
classes = os.path.join(target, "classes")


def copy_sources():
    src = os.path.join(base, "src/main/java")
    out = os.path.join(target, "active-sources")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel not in excluded:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))


def library_dirs():
    libs = []
    for line in open(os.path.join(target, "aars.txt"), encoding="utf-8"):
        path = line.strip().rsplit(":", 1)[-1]
        if path.endswith(".aar"):
            lib = os.path.join(aars, os.path.basename(path)[:-len(".aar")])
            if not os.path.isdir(lib):
                with zipfile.ZipFile(path) as z:
                    z.extractall(lib)
            libs.append(lib)
    return sorted(libs)


def unpack_classes():
    stamp = os.path.join(classes, ".aar-classes")
    listed = "\n".join(library_dirs())
    if os.path.exists(stamp) and open(stamp).read() == listed:
        return
    os.makedirs(classes, exist_ok=True)
    for lib in library_dirs():
        jars = [os.path.join(lib, "classes.jar")]
        libs = os.path.join(lib, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if not n.endswith("MANIFEST.MF")])
    with open(stamp, "w") as f:
        f.write(listed)


def read_manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def newer_than_framework(folder):
    level = re.search(r"-v(\d+)", folder)
    return level is not None and int(level.group(1)) > 29


def copy_library_res():
    out = os.path.join(target, "res-libs")
    shutil.rmtree(out, ignore_errors=True)
    macros = {}
    dirs = []
    for lib in library_dirs():
        res = os.path.join(lib, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dest = os.path.join(out, os.path.basename(lib))
        shutil.copytree(res, dest, ignore=lambda d, names: [n for n in names if newer_than_framework(n)])
        dirs.append(dest)
        for root, _, files in os.walk(dest):
            for name in files:
                if name.endswith(".xml"):
                    text = open(os.path.join(root, name), encoding="utf-8").read()
                    for key, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[key] = value
    for dest in dirs:
        for root, _, files in os.walk(dest):
            for name in files:
                if not name.endswith(".xml"):
                    continue
                path = os.path.join(root, name)
                text = open(path, encoding="utf-8").read()
                new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
                new = re.sub(r'="@id/', '="@+id/', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
                new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
                new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
                new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
                if new != text:
                    open(path, "w", encoding="utf-8").write(new)
    return dirs


def merge_manifest():
    """The app's manifest with the components and permissions that the libraries declare."""
    text = open(os.path.join(base, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
    parts, perms = [], []
    for lib in library_dirs():
        path = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(path):
            continue
        lib_text = open(path, encoding="utf-8").read().replace("${applicationId}", APP_PACKAGE)
        lib_text = re.sub(r'\s+tools:\w+="[^"]*"', "", lib_text)
        app = re.search(r"<application[^>]*?(?:/>|>(.*?)</application>)", lib_text, re.S)
        if app and app.group(1):
            parts.append(app.group(1))
        perms += [p for p in re.findall(r"<uses-permission[^>]*/>", lib_text) if p not in text and p not in perms]
    text = text.replace("</application>", "".join(parts) + "\n    </application>", 1)
    text = re.sub(r"(<application)", "\n    ".join(perms) + "\n    \\1", text, 1)
    out = os.path.join(target, "AndroidManifest.xml")
    open(out, "w", encoding="utf-8").write(text)
    return out


def link(manifest, lib_dirs):
    packages = EXTRA_PACKAGES + sorted({p for p in (read_manifest_package(os.path.join(lib, "AndroidManifest.xml"))
                                                     for lib in library_dirs()
                                                     if os.path.exists(os.path.join(lib, "AndroidManifest.xml"))) if p})
    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-J", gen, "-F", apk, "--extra-packages", ":".join(packages), "-S", os.path.join(base, "src/main/res")]
    for d in lib_dirs:
        cmd += ["-S", d]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    for root, _, files in os.walk(gen):
        if "R.java" in files:
            add_lstar(os.path.join(root, "R.java"))
    config = os.path.join(target, "generated-test-resources/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, manifest, APP_PACKAGE))


def add_lstar(path):
    text = open(path, encoding="utf-8").read()
    array = re.search(r"(int\[\] ColorStateListItem = \{)([^}]*)\}", text)
    if not array:
        return
    old = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", array.group(2))]
    new = sorted(old + [LSTAR])
    text = text[:array.start(2)] + "\n            " + ", ".join("0x%08x" % v for v in new) + "\n        " + text[array.end(2):]
    text = re.sub(r"(int ColorStateListItem_\w+ = )(\d+);", lambda m: m.group(1) + str(new.index(old[int(m.group(2))])) + ";", text)
    text = text.replace("        public static final int ColorStateListItem_android_color",
                        "        public static final int ColorStateListItem_android_lStar = %d;\n"
                        "        public static final int ColorStateListItem_android_color" % new.index(LSTAR), 1)
    open(path, "w", encoding="utf-8").write(text)


copy_sources()
unpack_classes()
link(merge_manifest(), copy_library_res())
