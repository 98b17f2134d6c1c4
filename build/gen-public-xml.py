#!/usr/bin/env python3
"""Writes res/values/public.xml so that aapt gives each resource the id the checked-in R.java holds.

Usage: gen-public-xml.py R.java RES_DIR > RES_DIR/values/public.xml
Every R.id entry is declared and pinned (aapt v1 checks <public> before it reads layouts' @+id).
Other types are pinned only where the resource exists in RES_DIR. anim is left unpinned: aapt v1
always gives attr the first type id, which R.java gives to anim.
"""
import os, re, sys

r_java, res = sys.argv[1], sys.argv[2]
src = open(r_java).read()
existing = {}  # (type, name) found in res
for d in os.listdir(res):
    kind = d.split('-')[0]
    for f in os.listdir(os.path.join(res, d)):
        path = os.path.join(res, d, f)
        if kind == 'values':
            if f == 'public.xml':
                continue
            text = open(path).read()
            for t, n in re.findall(r'<(string|color|style)\s+name="([^"]+)"', text):
                existing[(t, n.replace('.', '_'))] = n
        else:
            n = f.split('.')[0]
            existing[(kind, n)] = n

out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for cls, body in re.findall(r'class (\w+) \{(.*?)\n  \}', src, re.S):
    if cls == 'anim':
        continue
    for name, value in re.findall(r'int (\w+) = (\d+);', body):
        if cls == 'id':
            out.append('    <item type="id" name="%s"/>' % name)
        elif (cls, name) not in existing:
            continue
        else:
            name = existing[(cls, name)]
        out.append('    <public type="%s" name="%s" id="0x%08x"/>' % (cls, name, int(value)))
out.append('</resources>')
print('\n'.join(out))
