#!/bin/bash
# Run inside a worktree: tries every file of build/not-in-build.txt back in the build, excluding those with
# compile errors and (statically) every file that uses a class of an excluded file, until the build is green.
# The list then holds only what still fails.
set -u
list=build/not-in-build.txt
[ -f $list ] || { echo "run me at a worktree root"; exit 2; }
work=$(mktemp -d)
grep '^#' $list > $work/head
grep -v '^#' $list | sort -u > $work/orig
grep -E 'com/fenlalor/app/R\$id|mapsdk/R\$dimen|necer/calendar/R\$dimen' $work/orig > $work/perm
: > $work/bad
for i in $(seq 1 40); do
  sort -u $work/perm $work/bad | cat $work/head - > $list
  mvn -B -q -o compile > $work/log 2>&1; rc=$?
  grep -oE "target/app-src/[^:\[ ]*\.(kt|java)" $work/log | sort -u | sed 's|target/app-src/|src/main/java/|' > $work/new
  n=$(wc -l < $work/new)
  echo "round $i: rc=$rc, files with errors: $n, excluded so far: $(wc -l < $work/bad)"
  [ $rc = 0 ] && break
  if [ $n = 0 ]; then echo "errors not tied to a file:"; grep -E "ERROR|error" $work/log | head -30; break; fi
  comm -23 $work/new $work/orig > $work/inbuild
  if [ -s $work/inbuild ]; then echo "files already in the build got errors (fix them):"; cat $work/inbuild; grep -F -f $work/inbuild $work/log | head -20; fi
  cat $work/new >> $work/bad; sort -u -o $work/bad $work/bad
  comm -23 $work/orig $work/bad | sed 's|^src/main/java/||' > $work/cand
  sed 's|^src/main/java/||' $work/bad > $work/badrel
  python3 build/closure.py src/main/java $work/badrel $work/cand | sed 's|^|src/main/java/|' >> $work/bad
  sort -u -o $work/bad $work/bad
done
comm -23 $work/orig <(sort -u $work/perm $work/bad) > $work/added
echo "came into the build: $(wc -l < $work/added) files (list in $work/added)"
