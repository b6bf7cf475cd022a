#!/usr/bin/env bash
# npm packages for a plain-Maven build (React Native and its community modules, whose Android Java
# sources and resources the build uses); exec-maven-plugin runs it in initialize.
# Usage: npm-modules.sh <basedir>
# In:  package.json, package-lock.json, .npmrc, patches/*.patch (applied in node_modules/ with patch -p1)
# Out: node_modules/ as the lock file says, patched.  Needs: node + npm, patch.
set -euo pipefail
cd "${1:?basedir}"
state=$(cat package-lock.json patches/*.patch | md5sum)
mark=node_modules/.installed
if [ "$(cat "$mark" 2>/dev/null)" = "$state" ]; then echo "npm-modules: up to date"; exit 0; fi
npm ci --loglevel=error
for p in patches/*.patch; do patch -d node_modules -p1 --forward --quiet < "$p"; done
echo "$state" > "$mark"
echo "npm-modules: installed"
