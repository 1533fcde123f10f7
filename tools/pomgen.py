#!/usr/bin/env python3
"""Writes the flat dependency lists (tools/flat-*.txt, made by resolve.py) into libs/pom.xml and
testlibs/pom.xml between the markers <!-- flat:begin --> and <!-- flat:end -->."""
import os, re

HERE = os.path.dirname(os.path.abspath(__file__))
DROP = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk8"}  # empty in Kotlin 2: their classes are in kotlin-stdlib
FIXED = {"org.robolectric:nativeruntime-dist-compat": "1.0.19"}  # the version with Arm's native libraries


def xml(rows, skip=()):
    out = []
    for row in rows:
        g, a, v, t = row.split(":")
        if f"{g}:{a}" in DROP or f"{g}:{a}" in skip:
            continue
        v = FIXED.get(f"{g}:{a}", v)
        ty = "" if t == "jar" else f"<type>{t}</type><scope>provided</scope>"  # unpacked, not passed on
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    return "\n".join(out)


def put(pom, body):
    p = os.path.join(HERE, "..", pom)
    s = open(p).read()
    s = re.sub(r"(<!-- flat:begin -->).*?(\n\s*<!-- flat:end -->)", lambda m: m.group(1) + "\n" + body + m.group(2), s, flags=re.S)
    open(p, "w").write(s)


main = [r for r in open(os.path.join(HERE, "flat-main.txt")).read().split() if r]
test = [r for r in open(os.path.join(HERE, "flat-test.txt")).read().split() if r]
put("libs/pom.xml", xml(main))
put("testlibs/pom.xml", xml(test, skip={"org.robolectric:android-all"}))
