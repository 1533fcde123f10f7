#!/usr/bin/env python3
"""Flattens the libraries' dependency graph the way Gradle would (highest requested version wins).

Reads tools/deps.txt (group:artifact:version:type, one a line; '# test' starts the test part),
runs `mvn dependency:tree -Dverbose` on a scratch pom in a loop, pinning every artifact to the highest
version anyone requests, and writes the flat lists to tools/flat-main.txt and tools/flat-test.txt.
The pom's dependency lists are made from those files by tools/pomgen.py.
"""
import os, re, subprocess, sys, tempfile

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.expanduser("~/.m2/repository")
QUAL = {"alpha": 1, "a": 1, "beta": 2, "b": 2, "milestone": 3, "m": 3, "rc": 4, "cr": 4, "snapshot": 5, "": 6, "ga": 6, "final": 6, "release": 6}


def vkey(v):
    parts = re.findall(r"\d+|[a-zA-Z]+", v)
    key = []
    for p in parts:
        key.append((1, int(p), 0) if p.isdigit() else (0, 0, QUAL.get(p.lower(), 7 if p.lower() in ("android",) else 6.5)))
    return key + [(0.5, 0, 0)]


def read_top():
    main, test, cur = [], [], None
    cur = main
    for line in open(os.path.join(HERE, "deps.txt")):
        line = line.strip()
        if line == "# test":
            cur = test
        elif line and not line.startswith("#"):
            cur.append(line.split(":"))
    return main, test


def dep_xml(g, a, v, t, scope=None, excl=False):
    x = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
    if t != "jar":
        x += f"<type>{t}</type>"
    if scope:
        x += f"<scope>{scope}</scope>"
    if excl:
        x += "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
    return x + "</dependency>\n"


def tree(top, pins, scope):
    deps = "".join(dep_xml(g, a, v, t, scope) for g, a, v, t in top)
    mgmt = "".join(dep_xml(g, a, v, t) for (g, a, t), v in sorted(pins.items()))
    pom = f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>resolve</artifactId><version>1</version>
<dependencyManagement><dependencies>{mgmt}</dependencies></dependencyManagement>
<dependencies>{deps}</dependencies></project>"""
    d = tempfile.mkdtemp()
    open(os.path.join(d, "pom.xml"), "w").write(pom)
    out = os.path.join(d, "tree.txt")
    r = subprocess.run(["mvn", "-B", "-q", "org.apache.maven.plugins:maven-dependency-plugin:3.6.1:tree",
                        "-Dverbose", f"-DoutputFile={out}"], cwd=d, capture_output=True, text=True)
    if r.returncode:
        found = re.findall(r"([\w.\-]+):([\w.\-]+):(?:jar|aar):\[?([\w.\-]+)(?:,([\w.\-]+))?\]?", r.stdout)
        if "No versions available" not in r.stdout and "version conflict" not in r.stdout or not found:
            print(r.stdout[-4000:], r.stderr[-2000:])
            sys.exit(1)
        for g, a, lo, hi in found:  # version ranges Maven can't settle: pin them and ask again
            for t in ("jar", "aar"):
                pins[(g, a, t)] = max(hi or lo, pins.get((g, a, t), "0"), key=vkey)
        return tree(top, pins, scope)
    return open(out).read()


NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:[\w.\-]+:)?([\w.\-]+):(compile|runtime|provided|test|system)")
CONFLICT = re.compile(r"omitted for conflict with ([\w.\-]+)")


def resolve(top, scope, pins):
    for _ in range(30):
        text = tree(top, pins, scope)
        want = {}
        for line in text.splitlines():
            m = NODE.search(line)
            if not m:
                continue
            g, a, t, v = m.group(1), m.group(2), m.group(3), m.group(4)
            vs = [v]
            c = CONFLICT.search(line)
            if c:
                vs.append(c.group(1))
            for vv in vs:
                for tt in {t, "jar", "aar"} if t in ("jar", "aar") else {t}:
                    k = (g, a, tt)
                    if k not in want or vkey(vv) > vkey(want[k]):
                        want[k] = vv
        changed = False
        for k, v in want.items():
            if k not in pins or vkey(v) > vkey(pins[k]):
                pins[k] = v
                changed = True
        if not changed:
            return text
    raise SystemExit("no fixed point")


def packaging(g, a, v):
    p = os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")
    try:
        m = re.search(r"<packaging>(\w+)</packaging>", open(p).read())
    except OSError:
        return None
    return m.group(1) if m else "jar"


def flat(pins, names):
    rows = []
    for (g, a) in sorted(names):
        v = max((pins.get((g, a, t)) for t in ("jar", "aar") if pins.get((g, a, t))), key=vkey)
        pk = packaging(g, a, v)
        t = "aar" if pk == "aar" else "jar"
        if pk in ("pom", None):
            continue
        f = os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.{t}")
        if not os.path.exists(f):
            subprocess.run(["mvn", "-B", "-q", "dependency:get", f"-Dartifact={g}:{a}:{v}:{t}", "-Dtransitive=false"], capture_output=True)
        if os.path.exists(f):
            rows.append(f"{g}:{a}:{v}:{t}")
        else:
            print("not served:", f"{g}:{a}:{v}:{t}")
    return rows


def main():
    top, test = read_top()
    pins = {(g, a, t): v for g, a, v, t in top + test for t in ("jar", "aar")}
    main_tree = resolve(top, None, pins)
    main_names = {(m.group(1), m.group(2)) for m in NODE.finditer(main_tree)}
    all_tree = resolve(top + test, None, pins)
    # The main list is fixed first; the test list holds what tests alone add, at the same pins.
    all_names = {(m.group(1), m.group(2)) for m in NODE.finditer(all_tree)}
    main_rows = flat(pins, main_names)
    test_rows = [r for r in flat(pins, all_names - main_names)]
    open(os.path.join(HERE, "flat-main.txt"), "w").write("\n".join(main_rows) + "\n")
    open(os.path.join(HERE, "flat-test.txt"), "w").write("\n".join(test_rows) + "\n")
    print(len(main_rows), "main,", len(test_rows), "test")


if __name__ == "__main__":
    main()
