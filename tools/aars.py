#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied to TARGET/aars, and links the resources.

  aars.py unpack TARGET                    classes.jar and libs/*.jar of each AAR into TARGET/classes
  aars.py link TARGET SRC_MAIN FRAMEWORK   the same, then one aapt run over SRC_MAIN/res and every AAR's
                                           res: TARGET/resources.ap_, R.java for the app and each
                                           library package (TARGET/generated-sources/r), and
                                           Robolectric's test_config.properties (TARGET/test-config)

aapt 1 (Debian's, API 29 framework) can't read some newer resource forms, so each AAR's res is copied
with them mended: <id name> becomes <item type="id">, <macro>/<overlayable>/<staging-public-group>
are dropped, folders qualified v30 and above are left out, and framework attributes that API 29 lacks
(android:lStar and the like) are dropped.
"""
import io, os, re, shutil, subprocess, sys, zipfile

SKIP_TAGS = ("macro", "overlayable", "staging-public-group")


def unpack(target):
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    aars = sorted(f for f in os.listdir(os.path.join(target, "aars")) if f.endswith(".aar"))
    for name in aars:
        with zipfile.ZipFile(os.path.join(target, "aars", name)) as aar:
            for inner in aar.namelist():
                if inner == "classes.jar" or (inner.startswith("libs/") and inner.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(aar.read(inner))) as jar:
                        for entry in jar.namelist():
                            if entry.endswith("/") or entry == "META-INF/MANIFEST.MF" or re.search(r"META-INF/[^/]+\.(SF|RSA|DSA)$", entry):
                                continue
                            if entry.endswith("module-info.class"):
                                continue
                            out = os.path.join(classes, entry)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            with open(out, "wb") as f:
                                f.write(jar.read(entry))
    return aars


def framework_attrs(framework):
    dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))


def too_new(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return m and int(m.group(1)) >= 30


def mend_xml(text, known):
    text = re.sub(r"<id name=(\"[^\"]*\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id name=(\"[^\"]*\")\s*>\s*</id>", r'<item type="id" name=\1/>', text)
    for tag in SKIP_TAGS:
        text = re.sub(rf"<{tag}\b[^>]*/>", "", text)
        text = re.sub(rf"<{tag}\b.*?</{tag}>", "", text, flags=re.S)
    # android: attributes the API 29 framework lacks, as XML attributes and as styleable or style entries
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: "" if m.group(1) not in known else m.group(0), text)
    text = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', lambda m: "" if m.group(1) not in known else m.group(0), text)
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)">.*?</item>', lambda m: "" if m.group(1) not in known else m.group(0), text, flags=re.S)
    return text


def copy_res(aar_path, out, known):
    packages = []
    with zipfile.ZipFile(aar_path) as aar:
        names = aar.namelist()
        if "AndroidManifest.xml" in names:
            m = re.search(r'package="([^"]+)"', aar.read("AndroidManifest.xml").decode())
            if m:
                packages.append(m.group(1))
        has_res = False
        for entry in names:
            if not entry.startswith("res/") or entry.endswith("/"):
                continue
            folder = entry.split("/")[1]
            if too_new(folder):
                continue
            data = aar.read(entry)
            if entry.endswith(".xml"):
                data = mend_xml(data.decode("utf-8"), known).encode("utf-8")
            dest = os.path.join(out, entry)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(data)
            has_res = True
    return packages, has_res


def link(target, src_main, framework):
    aars = unpack(target)
    known = framework_attrs(framework)
    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    packages, res_dirs = [], []
    for name in aars:
        out = os.path.join(res_root, name[:-4])
        pkgs, has_res = copy_res(os.path.join(target, "aars", name), out, known)
        packages += pkgs
        if has_res:
            res_dirs.append(os.path.join(out, "res"))
    manifest = os.path.join(src_main, "AndroidManifest.xml")
    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    # R packages the app's code imports besides its own
    extra = sorted(set(packages) | {"com.m3u.i18n", "app"} - {app_package})
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", framework, "-F", os.path.join(target, "resources.ap_"),
           "-J", gen, "--output-text-symbols", target, "--extra-packages", ":".join(extra)]
    app_res = os.path.join(src_main, "res")
    if os.path.isdir(app_res):
        cmd += ["-S", app_res]
    for d in res_dirs:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-6000:])
        sys.exit(r.returncode)
    conf = os.path.join(target, "test-config", "com", "android", "tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath(manifest)}\n"
                f"android_resource_apk={os.path.abspath(os.path.join(target, 'resources.ap_'))}\n"
                f"android_custom_package={app_package}\n")


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        link(*sys.argv[2:5])
