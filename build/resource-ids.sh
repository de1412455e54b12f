#!/usr/bin/env bash
# Gives each resource that the Java code in the build names the id that R.java holds:
# writes target/generated-res/values/public.xml and ids.xml for aapt (a second -S).
set -euo pipefail
cd "$(dirname "$0")/.."
src=src/main/java
rjava=$src/com/cydalio/jinshan/sports/R.java
out=target/generated-res/values
mkdir -p "$out"

refs=$(find $src -name '*.java' ! -name R.java -exec cat {} + | grep -oP '(?<![\w.])R\.\w+\.\w+' | sort -u)
# A styleable names attrs: pin the attrs of each styleable array used.
for s in $(printf '%s\n' "$refs" | grep -oP '^R\.styleable\.\K\w+' || true); do
  grep -oP "int\[\] $s = \{\K[^}]*" "$rjava" | grep -oP 'R\.attr\.\w+' || true
done > target/styleable-attrs.txt
refs=$(printf '%s\n%s\n' "$refs" "$(cat target/styleable-attrs.txt)" | grep -v '^R\.styleable\.' | grep . | sort -u)

awk -v refs="$refs" '
  BEGIN { n = split(refs, r, "\n"); for (i = 1; i <= n; i++) want[r[i]] = 1 }
  /public static final class/ { cls = $5 }
  /public static final int [A-Za-z0-9_]+ = [0-9]+;/ {
    name = $5; id = $7; sub(/;/, "", id)
    key = "R." cls "." name
    if (key in want) { printf "%s %s %08x\n", cls, name, id; found[key] = 1 }
  }
  END { for (k in want) if (!(k in found)) { print "not in R.java: " k > "/dev/stderr"; bad = 1 } exit bad }
' "$rjava" | sort > target/resource-ids.txt

{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '{ printf "    <public type=\"%s\" name=\"%s\" id=\"0x%s\"/>\n", $1, $2, $3 }' target/resource-ids.txt
  echo '</resources>'
} > "$out/public.xml"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '$1 == "id" { printf "    <item type=\"id\" name=\"%s\"/>\n", $2 }' target/resource-ids.txt
  echo '</resources>'
} > "$out/ids.xml"
