#!/usr/bin/env python3
"""Developers' tool: compiles the app with javac outside Maven's target/, as the build does.

  build/prune.py check [PREFIX ...]  one compile of every source (nothing left out); prints the
                                     errors of the files whose path starts with a PREFIX (all if
                                     none) and a count of erroneous files a folder.
  build/prune.py prune               compiles again and again, leaving out each file with an error,
                                     until what is left compiles; writes that list into pom.xml
                                     (between EXCLUDED-BEGIN and EXCLUDED-END).
  build/prune.py test [MVN ARGS ...] the same list, but written into a copy of pom.xml whose build
                                     folder is temporary; runs `mvn test` with it (for example
                                     with -Dtest=SomeTest), leaving pom.xml and target/ alone.

Needs one `mvn generate-sources` first (target/aars, target/aar-unpacked) and writes its own
work files under a temporary folder, so that several developers can run it at once."""
import os, re, subprocess, sys, tempfile, collections

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
ERROR = re.compile(r"^(/[^:]+\.java):(\d+): error: ")


def sh(*args, **kw):
    return subprocess.run(args, check=True, capture_output=True, text=True, **kw).stdout


def classpath():
    cache = os.path.join(TARGET, "classpath.txt")
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(os.path.join(BASE, "pom.xml")):
        sh("mvn", "-B", "-q", "-o", "dependency:build-classpath", "-Dmdep.includeScope=test",
           "-Dmdep.outputFile=" + cache, cwd=BASE)
    return open(cache).read().strip()


def prepare(work):
    """R classes and the AARs' classes for this run, as build/resources.sh makes them."""
    for name in ("aars", "aar-unpacked"):
        link = os.path.join(work, name)
        if not os.path.exists(link):
            os.symlink(os.path.join(TARGET, name), link)
    sh("bash", os.path.join(BASE, "build", "resources.sh"), work)
    return [os.path.join(root, f) for root, _, files in os.walk(os.path.join(work, "java-src"))
            for f in files if f.endswith(".java")]


def sources():
    out = []
    for top in ("src/main/java", "stubs"):
        for root, _, files in os.walk(os.path.join(BASE, top)):
            out += [os.path.join(root, f) for f in files if f.endswith(".java")]
    return sorted(out)


def compile_(work, files, cp):
    classes = os.path.join(work, "out")
    subprocess.run(["rm", "-rf", classes])
    os.makedirs(classes)
    argfile = os.path.join(work, "files.txt")
    with open(argfile, "w") as f:
        f.write("\n".join(files))
    r = subprocess.run(["javac", "-d", classes, "-cp", cp + ":" + os.path.join(work, "classes"),
                        "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "1000000",
                        "-source", "17", "-target", "17", "-J-Xmx6g", "@" + argfile],
                       capture_output=True, text=True)
    errors = collections.defaultdict(list)
    lines = r.stderr.splitlines()
    for i, line in enumerate(lines):
        m = ERROR.match(line)
        if m:
            errors[m.group(1)].append("\n".join([line] + lines[i + 1:i + 3]))
    if r.returncode != 0 and not errors:
        sys.exit(r.stderr)
    return errors


def main():
    mode = sys.argv[1] if len(sys.argv) > 1 else "check"
    cp = classpath()
    with tempfile.TemporaryDirectory(prefix="prune-") as work:
        generated = prepare(work)
        files = sources()
        if mode == "check":
            prefixes = [os.path.join(BASE, p) for p in sys.argv[2:]]
            errors = compile_(work, files + generated, cp)
            per_dir = collections.Counter(os.path.relpath(os.path.dirname(f), BASE) for f in errors)
            for f in sorted(errors):
                if not prefixes or any(f.startswith(p) for p in prefixes):
                    print("\n".join(errors[f]))
            for d, n in sorted(per_dir.items()):
                print(f"{n:5} files with errors in {d}")
            print(f"{len(errors)} of {len(files)} files with errors")
            return
        excluded = set()
        while True:
            errors = compile_(work, [f for f in files if f not in excluded] + generated, cp)
            bad = set(errors) - excluded
            outside = [f for f in bad if not f.startswith(os.path.join(BASE, "src/main/java"))]
            if outside:
                print("\n".join(e for f in outside for e in errors[f]))
                sys.exit("errors outside src/main/java (stubs, generated): mend them first")
            if not bad:
                break
            excluded |= bad
            print(f"left out {len(bad)} more, {len(excluded)} in all", flush=True)
        # The tests (and the start runner) compile against what is left; those that don't are
        # left out too.
        tests = [os.path.join(root, f) for top in ("src/test/java", "src/start/java")
                 for root, _, names in os.walk(os.path.join(BASE, top)) for f in names if f.endswith(".java")]
        test_excluded = set()
        while tests:
            errors = compile_(work, [f for f in files if f not in excluded] + generated
                              + [t for t in tests if t not in test_excluded], cp)
            bad = set(errors) - test_excluded
            if not bad:
                break
            test_excluded |= bad
        test_rel = sorted(os.path.relpath(f, os.path.join(BASE, "src/test/java")) for f in test_excluded)
        rel = sorted(os.path.relpath(f, os.path.join(BASE, "src/main/java")) for f in excluded)
        pom = open(os.path.join(BASE, "pom.xml")).read()
        if mode == "test":
            pom = pom.replace("${project.basedir}", BASE).replace(
                "<build>", "<build>\n    <directory>" + os.path.join(work, "target") + "</directory>", 1)
            pom = re.sub(r"\s*<exclude>.*</exclude>", "", pom)
        begin = pom.index("<!-- EXCLUDED-BEGIN")
        begin = pom.index("\n", begin) + 1
        end = pom.index("                    <!-- EXCLUDED-END")
        pom = pom[:begin] + "".join(f"                    <exclude>{p.replace('$', '?')}</exclude>\n" for p in rel) + pom[end:]
        begin = pom.index("\n", pom.index("<!-- TEST-EXCLUDED-BEGIN")) + 1
        end = pom.index("            <!-- TEST-EXCLUDED-END")
        pom = pom[:begin] + "".join(f"            <testExclude>{p}</testExclude>\n" for p in test_rel) + pom[end:]
        if mode == "test":
            tmp_pom = os.path.join(work, "pom.xml")
            open(tmp_pom, "w").write(pom)
            sys.exit(subprocess.run(["mvn", "-B", "-o", "-q", "-f", tmp_pom, "test"] + sys.argv[2:]).returncode)
        open(os.path.join(BASE, "pom.xml"), "w").write(pom)
        print(f"{len(rel)} of {len(files)} files left out, and {len(test_rel)} tests, written into pom.xml")


main()
