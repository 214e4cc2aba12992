#!/usr/bin/env bash
# Quick compile check outside Maven, for work in progress; several can run at once in different work dirs.
#   bash build/check.sh WORKDIR [src/main/java/... files to compile even though excluded-sources.txt lists them]
# Prints the Kotlin and javac errors. Needs one `mvn install` first (libraries and class path).
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
work=$(mkdir -p "$1" && cd "$1" && pwd); shift
m2=$HOME/.m2/repository
if [ ! -s "$root/app/target/classpath.txt" ]; then
  (cd "$root/app" && mvn -B -q dependency:build-classpath -Dmdep.includeScope=compile \
     -Dmdep.outputFile="$root/app/target/classpath.txt" >/dev/null)
fi
cp=$(tr ':' '\n' < "$root/app/target/classpath.txt" | grep '\.jar$' | grep -v -e /org/robolectric/[a-z-]*/4 -e /junit/ -e /testparameterinjector/ | paste -sd:)
kc=$m2/org/jetbrains/kotlin/kotlin-compiler/1.9.24/kotlin-compiler-1.9.24.jar
for j in kotlin/kotlin-stdlib/1.9.24/kotlin-stdlib-1.9.24.jar kotlin/kotlin-script-runtime/1.9.24/kotlin-script-runtime-1.9.24.jar \
         kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar \
         annotations/13.0/annotations-13.0.jar kotlinx/kotlinx-coroutines-core-jvm/1.5.0/kotlinx-coroutines-core-jvm-1.5.0.jar; do
  kc=$kc:$m2/org/jetbrains/$j
done
bash "$root/build/prepare-sources.sh" "$work" || exit 1
for f in "$@"; do mkdir -p "$work/build-src/$(dirname "${f#src/main/java/}")"; cp "$root/$f" "$work/build-src/${f#src/main/java/}"; done
bash "$root/build/aapt.sh" "$work" > "$work/aapt.log" 2>&1 || { grep -v 'nothing matches overlay' "$work/aapt.log"; exit 1; }
rm -rf "$work/classes"; mkdir -p "$work/classes"
if [ -n "$(find "$work/build-src" -name '*.kt' | head -1)" ]; then
  java -Xmx4g -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -jvm-target 17 -no-stdlib -no-reflect \
    -Xno-param-assertions -Xnullability-annotations=@android.annotation:ignore -cp "$cp" -d "$work/classes" "$work/build-src" "$work/generated-sources/r" 2>&1 | grep -E '^(error|exception)|: error:' \
    | sed "s#$work/build-src/#src/main/java/#" > "$work/kotlin-errors.txt"
  cat "$work/kotlin-errors.txt"
  [ -s "$work/kotlin-errors.txt" ] && { echo "KOTLIN FAILED ($(wc -l < "$work/kotlin-errors.txt") errors)"; exit 1; }
fi
find "$work/build-src" "$work/generated-sources/r" -name '*.java' > "$work/java-files.txt"
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 --release 17 -cp "$cp:$work/classes" -d "$work/classes" \
  @"$work/java-files.txt" 2>&1 | sed "s#$work/build-src/#src/main/java/#" > "$work/java-errors.txt"
grep -E 'error:' "$work/java-errors.txt" | head -500
if grep -q 'error' "$work/java-errors.txt"; then echo "JAVAC FAILED ($(grep -c 'error:' "$work/java-errors.txt") errors)"; exit 1; fi
echo "CHECK OK"
